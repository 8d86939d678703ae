/*
 * Binds item_cat_rank_pre_post_expiry_banner, whose ConstraintLayout root holds tvTitle and three
 * numbered sets of views: catNCont LinearLayouts, ivCatN image views and tvCatN text views. bind
 * resolves these ten views by id in a fixed order and takes rootContainer from the root itself. It
 * returns only when all ten are found and otherwise throws naming the first missing id.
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

import com.elsator.android.R;

/**
 * View Binding for R.layout.item_cat_rank_pre_post_expiry_banner.
 * This class provides direct access to the views in the inflated layout,
 * eliminating the need for findViewById() calls.
 */
public final class ItemCatRankPrePostExpiryBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cat1Cont;

  @NonNull
  public final LinearLayout cat2Cont;

  @NonNull
  public final LinearLayout cat3Cont;

  @NonNull
  public final AppCompatImageView ivCat1;

  @NonNull
  public final AppCompatImageView ivCat2;

  @NonNull
  public final AppCompatImageView ivCat3;

  /**
   * Not looked up: bind sets it to the root cast to ConstraintLayout, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCat1;

  @NonNull
  public final AppCompatTextView tvCat2;

  @NonNull
  public final AppCompatTextView tvCat3;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private ItemCatRankPrePostExpiryBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cat1Cont, @NonNull LinearLayout cat2Cont,
      @NonNull LinearLayout cat3Cont, @NonNull AppCompatImageView ivCat1,
      @NonNull AppCompatImageView ivCat2, @NonNull AppCompatImageView ivCat3,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvCat1,
      @NonNull AppCompatTextView tvCat2, @NonNull AppCompatTextView tvCat3,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cat1Cont = cat1Cont;
    this.cat2Cont = cat2Cont;
    this.cat3Cont = cat3Cont;
    this.ivCat1 = ivCat1;
    this.ivCat2 = ivCat2;
    this.ivCat3 = ivCat3;
    this.rootContainer = rootContainer;
    this.tvCat1 = tvCat1;
    this.tvCat2 = tvCat2;
    this.tvCat3 = tvCat3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static ItemCatRankPrePostExpiryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is given to the inflater only to shape the root's layout params. Attaching
   * happens through addView, which requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemCatRankPrePostExpiryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cat_rank_pre_post_expiry_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatRankPrePostExpiryBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run containers first, then images, then texts, then the title; the first null breaks
    // out with id still naming it. Example: if all three containers and ivCat1 exist but ivCat2
    // does not, id is R.id.ivCat2 and ivCat3 through tvTitle are never searched.
    missingId: {
      id = R.id.cat1Cont;
      LinearLayout cat1Cont = ViewBindings.findChildViewById(rootView, id);
      if (cat1Cont == null) {
        break missingId;
      }

      id = R.id.cat2Cont;
      LinearLayout cat2Cont = ViewBindings.findChildViewById(rootView, id);
      if (cat2Cont == null) {
        break missingId;
      }

      id = R.id.cat3Cont;
      LinearLayout cat3Cont = ViewBindings.findChildViewById(rootView, id);
      if (cat3Cont == null) {
        break missingId;
      }

      id = R.id.ivCat1;
      AppCompatImageView ivCat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat1 == null) {
        break missingId;
      }

      id = R.id.ivCat2;
      AppCompatImageView ivCat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat2 == null) {
        break missingId;
      }

      id = R.id.ivCat3;
      AppCompatImageView ivCat3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat3 == null) {
        break missingId;
      }

      // Casts the root itself. Because this sits between lookups, a wrong root type throws
      // ClassCastException only after the six earlier views were found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvCat1;
      AppCompatTextView tvCat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat1 == null) {
        break missingId;
      }

      id = R.id.tvCat2;
      AppCompatTextView tvCat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat2 == null) {
        break missingId;
      }

      id = R.id.tvCat3;
      AppCompatTextView tvCat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCatRankPrePostExpiryBannerBinding((ConstraintLayout) rootView, cat1Cont,
          cat2Cont, cat3Cont, ivCat1, ivCat2, ivCat3, rootContainer, tvCat1, tvCat2, tvCat3,
          tvTitle);
    }
    // The message uses the resource name rather than the raw int, for example ending in id/tvCat3
    // when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
