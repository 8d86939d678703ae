/*
 * Gives typed access to an item_series_v4_layout tree: a ConstraintLayout root holding a header
 * area, two icons, a card, a CustomRecyclerView, a separator view and a title text. inflate builds
 * the tree and hands it to bind. bind looks up each child in declaration order and throws on the
 * first one that is missing, so a returned binding never holds a null field.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Every instance comes from bind, which fills all fields before the constructor runs.
 */
public final class ItemSeriesV4LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerCont;

  @NonNull
  public final AppCompatImageView ivCatIcon;

  @NonNull
  public final AppCompatImageView ivNewReleaseTag;

  @NonNull
  public final MaterialCardView mCard;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final View seperator;

  @NonNull
  public final AppCompatTextView tvCategoryV2Title;

  /**
   * Reached only from bind, after every lookup has succeeded. It stores the references unchanged.
   */
  private ItemSeriesV4LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerCont, @NonNull AppCompatImageView ivCatIcon,
      @NonNull AppCompatImageView ivNewReleaseTag, @NonNull MaterialCardView mCard,
      @NonNull CustomRecyclerView rcvSeries, @NonNull View seperator,
      @NonNull AppCompatTextView tvCategoryV2Title) {
    this.rootView = rootView;
    this.headerCont = headerCont;
    this.ivCatIcon = ivCatIcon;
    this.ivNewReleaseTag = ivNewReleaseTag;
    this.mCard = mCard;
    this.rcvSeries = rcvSeries;
    this.seperator = seperator;
    this.tvCategoryV2Title = tvCategoryV2Title;
  }

  /**
   * Returns the root as a ConstraintLayout, relying on the cast bind made when it built this
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Neither a parent nor attaching is given, so the root has no layout params from a container
   * until the caller adds it.
   */
  @NonNull
  public static ItemSeriesV4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesV4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.item_series_v4_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesV4LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in this order, and the first null breaks out with id still holding that view's
    // id. For example, if mCard is missing, headerCont, ivCatIcon and ivNewReleaseTag were found,
    // and the error names R.id.mCard.
    missingId: {
      id = R.id.headerCont;
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivCatIcon;
      AppCompatImageView ivCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }

      id = R.id.ivNewReleaseTag;
      AppCompatImageView ivNewReleaseTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewReleaseTag == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.tvCategoryV2Title;
      AppCompatTextView tvCategoryV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryV2Title == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type raises ClassCastException here
      // instead of the missing-view error.
      return new ItemSeriesV4LayoutBinding((ConstraintLayout) rootView, headerCont, ivCatIcon,
          ivNewReleaseTag, mCard, rcvSeries, seperator, tvCategoryV2Title);
    }
    // Resolves the failing numeric id to its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
