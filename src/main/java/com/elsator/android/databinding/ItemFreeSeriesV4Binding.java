/*
 * Gives typed access to the root of the item_free_series_v4 layout and its two required children,
 * the card and the image inside it. inflate creates the tree and delegates to bind. bind looks up
 * imgCard and then ivImage and builds the binding, or throws naming whichever of the two is absent
 * first.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemFreeSeriesV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * This holds the same object as rootView, since bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private ItemFreeSeriesV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeSeriesV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeSeriesV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. Attachment happens
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_free_series_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeSeriesV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ItemFreeSeriesV4Binding((ConstraintLayout) rootView, imgCard, ivImage,
          rootContainer);
    }
    // If imgCard is missing, ivImage is never searched for, so the message names imgCard even when
    // both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
