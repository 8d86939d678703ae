/*
 * Binds the item_category_series_horizontal_v2 layout: a ConstraintLayout item with an image card,
 * a main image, a premium image, a new label and a series title. inflate builds the tree, and bind
 * fetches the five children in a fixed order, with the root itself cast in between and stored as
 * rootContainer. The result is a holder whose public final fields are all non-null. The first
 * missing child stops binding with a NullPointerException naming its id.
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

public final class ItemCategorySeriesHorizontalV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Same object as rootView, published for callers.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  private ItemCategorySeriesHorizontalV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPremium, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvSeriesTitle1) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.rootContainer = rootContainer;
    this.tvNew = tvNew;
    this.tvSeriesTitle1 = tvSeriesTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySeriesHorizontalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySeriesHorizontalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own view even when parent is given.
    View root = inflater.inflate(R.layout.item_category_series_horizontal_v2, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySeriesHorizontalV2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgCard;
      // The lookup order is imgCard, ivImage, ivPremium, tvNew, then tvSeriesTitle1, and only the
      // first missing one is named.
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the root is not a ConstraintLayout, a missing
      // imgCard, ivImage or ivPremium is still reported as missing. A missing tvNew is never
      // reached, because ClassCastException is thrown first.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle1;
      AppCompatTextView tvSeriesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field is null.
      return new ItemCategorySeriesHorizontalV2Binding((ConstraintLayout) rootView, imgCard,
          ivImage, ivPremium, rootContainer, tvNew, tvSeriesTitle1);
    }
    // For example, with only tvSeriesTitle1 absent, id holds R.id.tvSeriesTitle1 and the message
    // ends with a resource name of the form package:id/tvSeriesTitle1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
