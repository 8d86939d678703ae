/*
 * Binds the item_category layout to a fixed holder of its views. inflate builds the view tree from
 * the layout and hands its root to bind, which looks up the card and the text child by id and
 * stores them with the root in final fields. The root must be a FrameLayout, and it is kept twice:
 * as rootView for getRoot and as the public container field. A missing child stops bind with a
 * NullPointerException that names that child's resource id.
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

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView mCard;

  @NonNull
  public final TextView titleTv2;

  private ItemCategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull MaterialCardView mCard, @NonNull TextView titleTv2) {
    this.rootView = rootView;
    this.container = container;
    this.mCard = mCard;
    this.titleTv2 = titleTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root rather than
    // parent, while parent, if given, still supplies layout params; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The root itself is the container, so a root that is not a FrameLayout fails here with
      // ClassCastException before any child lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.titleTv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      return new ItemCategoryBinding((FrameLayout) rootView, container, mCard, titleTv2);
    }
    // id still holds the last id looked up, so the message names the first missing view, of the
    // form package:id/titleTv2 when only titleTv2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
