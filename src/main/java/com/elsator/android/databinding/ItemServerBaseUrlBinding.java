/*
 * Holds typed references to the views of the item_server_base_url layout, so callers reach the
 * card, title, input and button without repeated id lookups. Both inflate overloads end in bind.
 * bind finds each required child by id and builds the instance through the private constructor, so
 * every instance has all its fields set. The root ConstraintLayout also serves as the container
 * field, and getRoot returns that same root.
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
import com.elsator.android.R;

public final class ItemServerBaseUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView input;

  @NonNull
  public final MaterialButton statingBtn;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all lookups
   * have succeeded.
   */
  private ItemServerBaseUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView input, @NonNull MaterialButton statingBtn,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.input = input;
    this.statingBtn = statingBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and attachment happens below through addView; with attachToParent true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_server_base_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBaseUrlBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Each step stores the id before searching, so when a lookup returns null the break leaves id
    // naming the view that was missing.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root itself, cast to ConstraintLayout, so
      // container and getRoot return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.input;
      AppCompatTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.statingBtn;
      MaterialButton statingBtn = ViewBindings.findChildViewById(rootView, id);
      if (statingBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemServerBaseUrlBinding((ConstraintLayout) rootView, card, container, input,
          statingBtn, title);
    }
    // Turns the numeric id into its resource name; for example, if input is absent after card was
    // found, the message ends with that view's name in the form package:id/input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
