/*
 * Gives typed access to an inflated card layout's image holder, image and title views. Both
 * inflate overloads end in bind, which looks up each required child in turn and builds the
 * instance only if every one is found; otherwise it throws, naming the first missing id. The root
 * card is exposed both through getRoot and as rootContainer, which hold the same object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * A view binding class for the 'item_elsator_bite.xml' layout file.
 */

public final class ItemElsatorBiteBinding implements ViewBinding {

  /**
   * Returned by getRoot; the same object as the public rootContainer field.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView imgContainer;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemElsatorBiteBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView imgContainer, @NonNull AppCompatImageView ivImage,
      @NonNull MaterialCardView rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElsatorBiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElsatorBiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached, since inflating with
    // true would return the parent instead of the root that bind needs; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_elsator_bite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElsatorBiteBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The return inside means code after this block runs only after a break. Example: if ivImage
    // is absent, imgContainer passes, id is R.id.ivImage when the break fires, and the message
    // names ivImage.
    missingId: {
      id = R.id.imgContainer;
      MaterialCardView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type throws ClassCastException here instead of
      // giving the missing-view message.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemElsatorBiteBinding((MaterialCardView) rootView, imgContainer, ivImage,
          rootContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
