/*
 * Binds the views of the fragment_invite_contacts layout, rooted at a ConstraintLayout, to typed
 * final fields. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up eleven child views by id one after another and builds the binding through the private
 * constructor only if all are found. The first absent view stops the lookups and bind throws with
 * its resource name, so a caller never receives a partly filled binding.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class FragmentInviteContactsBinding implements ViewBinding {
  /**
   * Root view handed to bind; getRoot exposes it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatEditText edittext;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final View seperator;

  @NonNull
  public final View slidebar;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  /**
   * Found by id under the root, unlike rootView, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final MaterialButton whatsApp;

  @NonNull
  public final AppCompatImageView youngWomenImage;

  private FragmentInviteContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatEditText edittext,
      @NonNull ProgressBar preloader, @NonNull RecyclerView rcvItems, @NonNull View seperator,
      @NonNull View slidebar, @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull ConstraintLayout topLayout, @NonNull MaterialButton whatsApp,
      @NonNull AppCompatImageView youngWomenImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.edittext = edittext;
    this.preloader = preloader;
    this.rcvItems = rcvItems;
    this.seperator = seperator;
    this.slidebar = slidebar;
    this.text1 = text1;
    this.text2 = text2;
    this.topLayout = topLayout;
    this.whatsApp = whatsApp;
    this.youngWomenImage = youngWomenImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so layout parameters from a
    // container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, whether or
    // not it is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_invite_contacts, parent, false);
    // Needs a non-null parent when true; parent.addView is the only step that attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first records its id, so a failed check breaks out with that id ready for the
      // message; the lookups run in field order, cardView first.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edittext;
      AppCompatEditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.slidebar;
      View slidebar = ViewBindings.findChildViewById(rootView, id);
      if (slidebar == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      MaterialButton whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      id = R.id.youngWomenImage;
      AppCompatImageView youngWomenImage = ViewBindings.findChildViewById(rootView, id);
      if (youngWomenImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentInviteContactsBinding((ConstraintLayout) rootView, cardView, edittext,
          preloader, rcvItems, seperator, slidebar, text1, text2, topLayout, whatsApp,
          youngWomenImage);
    }
    // Builds a readable message, for example naming the rcvItems entry when cardView, edittext and
    // preloader were found but rcvItems was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
