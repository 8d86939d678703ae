/*
 * Binds the item_series_v3_layout layout, whose ConstraintLayout root is exposed both by getRoot
 * and as rootBannerCont. It also exposes a ViewPager2, a ConstraintLayout named buyNowBtn, an
 * image view and four text views found by id. Both inflate overloads funnel into bind, which
 * checks ids in a fixed order and throws a NullPointerException naming the first absent one. Only
 * when all seven are found does it call the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elsator.android.R;

/** A view binding representing the item_series_v3_layout.xml layout resource. */
public final class ItemSeriesV3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootBannerCont;

  @NonNull
  public final ViewPager2 bannerViewPager;

  /**
   * Typed as ConstraintLayout, so the view with this id must be one or a subclass, or the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buyNowBtn;

  @NonNull
  public final AppCompatImageView logoCard;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvEndlessSectionTitle;

  @NonNull
  public final AppCompatTextView tvSubs;

  /**
   * buyNowBtn and rootBannerCont are both ConstraintLayout, and four text view parameters share
   * one type, so the argument order in bind must match this list exactly.
   */
  private ItemSeriesV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull ConstraintLayout buyNowBtn,
      @NonNull AppCompatImageView logoCard, @NonNull ConstraintLayout rootBannerCont,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull AppCompatTextView tvEndlessSectionTitle, @NonNull AppCompatTextView tvSubs) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.buyNowBtn = buyNowBtn;
    this.logoCard = logoCard;
    this.rootBannerCont = rootBannerCont;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvEndlessSectionTitle = tvEndlessSectionTitle;
    this.tvSubs = tvSubs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root for bind. Attaching, when
    // asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_series_v3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesV3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      ConstraintLayout buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.logoCard;
      AppCompatImageView logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first
      // three lookups succeeded and before the text views are checked.
      ConstraintLayout rootBannerCont = (ConstraintLayout) rootView;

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

      id = R.id.tvEndlessSectionTitle;
      AppCompatTextView tvEndlessSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndlessSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvSubs;
      AppCompatTextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      return new ItemSeriesV3LayoutBinding((ConstraintLayout) rootView, bannerViewPager, buyNowBtn,
          logoCard, rootBannerCont, tvCtaSubTitle, tvCtaTitle, tvEndlessSectionTitle, tvSubs);
    }
    // getResourceName gives the package-qualified name of the id, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
