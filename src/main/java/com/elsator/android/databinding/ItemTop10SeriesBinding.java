/*
 * Binds the item_top_10_series layout to typed view references, including a GradientTextView at
 * tvRank. inflate creates the tree and hands its root to bind. bind walks the expected ids in
 * order and stops at the first absent one with an exception naming it. The ConstraintLayout root
 * is exposed twice: privately through getRoot() and publicly as rootContainer.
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
import com.elsator.android.views.widgets.GradientTextView;

public final class ItemTop10SeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivExtraIcon;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvNew;

  /**
   * Declared as GradientTextView, so a view of another class under R.id.tvRank fails with
   * ClassCastException at the assignment in bind rather than with the missing-view message.
   */
  @NonNull
  public final GradientTextView tvRank;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTop10SeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivExtraIcon,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvNew,
      @NonNull GradientTextView tvRank, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivExtraIcon = ivExtraIcon;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
    this.tvCategory = tvCategory;
    this.tvNew = tvNew;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop10SeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTop10SeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment, if requested, happens only through addView below.
    View root = inflater.inflate(R.layout.item_top_10_series, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop10SeriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivExtraIcon;
      AppCompatImageView ivExtraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so id keeps R.id.ivImage. This runs after imgCard,
      // ivExtraIcon and ivImage were found, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvRank;
      GradientTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as rootContainer.
      return new ItemTop10SeriesBinding((ConstraintLayout) rootView, imgCard, ivExtraIcon, ivImage,
          rootContainer, tvCategory, tvNew, tvRank, tvTitle);
    }
    // Resolved from the failing id. With tvNew and tvRank both absent, the block breaks at tvNew,
    // so only tvNew is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also propagates out of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
