/*
 * Binds the views of the item_feedback layout. inflate builds the tree and calls bind. bind uses
 * the root FrameLayout as container and finds the card and a text view by id. The first absent
 * view stops binding with an error naming it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up. bind fills it with the root, so container and getRoot() are one FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TextView titleTv2;

  private ItemFeedbackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull MaterialCardView itemCard, @NonNull TextView titleTv2) {
    this.rootView = rootView;
    this.container = container;
    this.itemCard = itemCard;
    this.titleTv2 = titleTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Casting first means a root that is not a FrameLayout throws ClassCastException before any
      // id lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.itemCard;
      MaterialCardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      // Typed as a plain TextView, so any TextView subclass with this id satisfies the assignment.
      id = R.id.titleTv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as container, and both are the same
      // object.
      return new ItemFeedbackBinding((FrameLayout) rootView, container, itemCard, titleTv2);
    }
    // id holds whichever of itemCard or titleTv2 was missing, in that order of checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
