/*
 * Binds a contact form layout: a text input inside a card, a send button, a top container and two
 * text labels. inflate builds the tree from the layout resource, and bind looks up six children by
 * id before calling the private constructor, or throws naming the first missing id. The class
 * holds only references, so reading the input and handling the button are left to whoever uses the
 * fields.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;

public final class ItemContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this with a cast of the root rather than a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contactUsCont;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final MaterialCardView inputCard;

  /**
   * Only the button reference is kept here. No click handling is set up by this class.
   */
  @NonNull
  public final MaterialButton sendMessage;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvAnyQuestion;

  @NonNull
  public final AppCompatTextView tvEmailUs;

  /**
   * The argument order must match the call in bind. Several parameters share a type, so a swap
   * would still compile but would bind the wrong view.
   */
  private ItemContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactUsCont, @NonNull TextInputEditText input,
      @NonNull MaterialCardView inputCard, @NonNull MaterialButton sendMessage,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvAnyQuestion,
      @NonNull AppCompatTextView tvEmailUs) {
    this.rootView = rootView;
    this.contactUsCont = contactUsCont;
    this.input = input;
    this.inputCard = inputCard;
    this.sendMessage = sendMessage;
    this.topCont = topCont;
    this.tvAnyQuestion = tvAnyQuestion;
    this.tvEmailUs = tvEmailUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached because attachToRoot is false. parent only supplies layout
    // params until the explicit addView below.
    View root = inflater.inflate(R.layout.item_contact_us, parent, false);
    if (attachToParent) {
      // Needs a parent that is not null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Unlike the other bindings, this cast comes before any lookup. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException before any missing-view check
      // runs.
      ConstraintLayout contactUsCont = (ConstraintLayout) rootView;

      // From here on, id is updated before each lookup, so a break leaves it holding the id that
      // was not found. For example, a missing inputCard gives a message naming inputCard.
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputCard;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      MaterialButton sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvAnyQuestion;
      AppCompatTextView tvAnyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAnyQuestion == null) {
        break missingId;
      }

      id = R.id.tvEmailUs;
      AppCompatTextView tvEmailUs = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailUs == null) {
        break missingId;
      }

      // rootView is passed as both the private root and contactUsCont, so those two fields hold
      // one object.
      return new ItemContactUsBinding((ConstraintLayout) rootView, contactUsCont, input, inputCard,
          sendMessage, topCont, tvAnyQuestion, tvEmailUs);
    }
    // Only reachable through a break. The resource name makes the message readable instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
