/*
 * Gives typed access to the views of one inflated list-item layout. Both inflate overloads build
 * the tree from one layout resource and pass its root to bind. bind looks up each child, uses the
 * root itself for rootView and rootContainer, and hands everything to the private constructor.
 * Once built, the object holds only these fixed references.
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

public final class ItemTop10SeriesV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final GradientTextView tvRank;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTop10SeriesV2Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout rootContainer,
      @NonNull GradientTextView tvRank, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop10SeriesV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout params from a container, so attachToParent must
    // stay false because there is nothing to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTop10SeriesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only supplies layout params. The view is added by
    // hand below, so passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_top_10_series_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop10SeriesV2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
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

      // This field is not looked up because the root itself fills it, so it can never be reported
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, before
      // tvRank is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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

      return new ItemTop10SeriesV2Binding((ConstraintLayout) rootView, imgCard, ivImage,
          rootContainer, tvRank, tvTitle);
    }
    // For example, if tvRank and tvTitle are both absent, the block breaks at tvRank and id still
    // holds R.id.tvRank. The message therefore names only tvRank, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
