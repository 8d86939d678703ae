/*
 * Gives typed references to the views of the item_unlimited_series layout. inflate builds the tree
 * from R.layout.item_unlimited_series and hands its root to bind. bind looks up imgCard, ivImage
 * and tvSeriesTitle by id beneath the root, uses the root itself as rootContainer, and constructs
 * the binding only after all three are found. The first absent view aborts binding with an
 * exception carrying its resource name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemUnlimitedSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material card found by id under the root; binding requires the Material Components library
   * class at runtime.
   */
  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * The same object as rootView, taken from the root by cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  /**
   * Called only from bind after all three lookups succeed.
   */
  private ItemUnlimitedSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlimitedSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlimitedSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_unlimited_series, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachment is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlimitedSeriesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order, and a break leaves id set to the first absent view's id.
    missingId: {
      id = R.id.imgCard;
      // Returns null if rootView has no children or no descendant with this id.
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The descendant search never returns the root, so it is cast here; a non-ConstraintLayout
      // root throws ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      return new ItemUnlimitedSeriesBinding((ConstraintLayout) rootView, imgCard, ivImage,
          rootContainer, tvSeriesTitle);
    }
    // Example: with ivImage absent, the loop of checks stops there and the message names
    // package:id/ivImage, even if tvSeriesTitle is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
