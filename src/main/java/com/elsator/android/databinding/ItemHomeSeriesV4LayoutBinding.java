/*
 * Holds typed references to the nine children of the item_home_series_v4_layout tree, plus its
 * root ConstraintLayout. The children are a ViewPager2, two MaterialCardViews, a LinearLayout and
 * several image and text views. Both inflate overloads build the tree and call bind. bind looks
 * each child up by id beneath the root. It either constructs the binding with all of them or
 * throws a NullPointerException naming the first absent id. Fields are final and set once in the
 * private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemHomeSeriesV4LayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast only at the return in bind, after every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerViewPager;

  /**
   * Typed as a MaterialCardView, not a button, so callers work with card methods when handling it.
   */
  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final AppCompatImageView ivFreeSeries;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final MaterialCardView logoCard;

  /**
   * A LinearLayout found by id, separate from the root.
   */
  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvSubs;

  private ItemHomeSeriesV4LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull MaterialCardView buyNowBtn,
      @NonNull AppCompatImageView ivFreeSeries, @NonNull AppCompatImageView ivTopBg,
      @NonNull MaterialCardView logoCard, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull AppCompatTextView tvSubs) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.buyNowBtn = buyNowBtn;
    this.ivFreeSeries = ivFreeSeries;
    this.ivTopBg = ivTopBg;
    this.logoCard = logoCard;
    this.titleCont = titleCont;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvSubs = tvSubs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSeriesV4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no layout params until some
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSeriesV4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the inflated root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_series_v4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSeriesV4LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every field here comes from an id lookup, so any of the nine steps can break out. The order
    // of the steps decides which id gets reported.
    missingId: {
      id = R.id.bannerViewPager;
      // findChildViewById returns null when nothing under rootView has the id. The variable's type
      // drives an implicit cast, so a wrong view class fails with ClassCastException rather than
      // taking the break.
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.ivFreeSeries;
      AppCompatImageView ivFreeSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeSeries == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.logoCard;
      MaterialCardView logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvCtaSubTitle;
      AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvSubs;
      AppCompatTextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      // Because the root is cast only here, a root of another type raises ClassCastException only
      // when all nine children were found.
      return new ItemHomeSeriesV4LayoutBinding((ConstraintLayout) rootView, bannerViewPager,
          buyNowBtn, ivFreeSeries, ivTopBg, logoCard, titleCont, tvCtaSubTitle, tvCtaTitle,
          tvSubs);
    }
    // Example: if titleCont is missing, the five earlier lookups succeed, id stays R.id.titleCont,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
