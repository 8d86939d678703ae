/*
 * Binds the thirteen views of a banner layout: a pager, two click views, a details container,
 * play, unlock and line images, a play card, three texts and the root. inflate builds the tree
 * from a fixed layout resource and hands the root to bind. bind checks eleven children one by one
 * and reuses the root for rootView and rootBannerCont. Only when all eleven are present does it
 * call the private constructor. The first absent child is reported by resource name in a
 * NullPointerException, and the resulting object holds only these fixed references.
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

public final class ItemTopHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerViewPager;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id and can fail only if
   * the id is absent. The same holds for clickView2.
   */
  @NonNull
  public final View clickView1;

  @NonNull
  public final View clickView2;

  @NonNull
  public final LinearLayout detailscont;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivUnlock;

  @NonNull
  public final AppCompatImageView line1;

  @NonNull
  public final MaterialCardView playbtn;

  @NonNull
  public final ConstraintLayout rootBannerCont;

  @NonNull
  public final AppCompatTextView tvMins;

  @NonNull
  public final AppCompatTextView tvNVideos;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances exist only after bind has verified every child. Several parameters share
   * a type, so the argument order in bind must match this list exactly.
   */
  private ItemTopHomeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull View clickView1, @NonNull View clickView2,
      @NonNull LinearLayout detailscont, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivUnlock, @NonNull AppCompatImageView line1,
      @NonNull MaterialCardView playbtn, @NonNull ConstraintLayout rootBannerCont,
      @NonNull AppCompatTextView tvMins, @NonNull AppCompatTextView tvNVideos,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.clickView1 = clickView1;
    this.clickView2 = clickView2;
    this.detailscont = detailscont;
    this.ivPlay = ivPlay;
    this.ivUnlock = ivUnlock;
    this.line1 = line1;
    this.playbtn = playbtn;
    this.rootBannerCont = rootBannerCont;
    this.tvMins = tvMins;
    this.tvNVideos = tvNVideos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the explicit addView below attaches the view instead.
    // That path needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopHomeBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bannerViewPager;
      // The lookup returns whatever type the target variable asks for, so a view with this id that
      // is not a ViewPager2 throws ClassCastException at the assignment. That error comes before
      // any missing-view check.
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.clickView1;
      // Only a missing id sends control to the throw here, because the plain View type cannot
      // mismatch.
      View clickView1 = ViewBindings.findChildViewById(rootView, id);
      if (clickView1 == null) {
        break missingId;
      }

      id = R.id.clickView2;
      View clickView2 = ViewBindings.findChildViewById(rootView, id);
      if (clickView2 == null) {
        break missingId;
      }

      id = R.id.detailscont;
      LinearLayout detailscont = ViewBindings.findChildViewById(rootView, id);
      if (detailscont == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      AppCompatImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.line1;
      AppCompatImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.playbtn;
      MaterialCardView playbtn = ViewBindings.findChildViewById(rootView, id);
      if (playbtn == null) {
        break missingId;
      }

      // No lookup protects this cast. A root that is not a ConstraintLayout throws
      // ClassCastException after playbtn has been found and before tvMins is checked.
      ConstraintLayout rootBannerCont = (ConstraintLayout) rootView;

      id = R.id.tvMins;
      AppCompatTextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvNVideos;
      AppCompatTextView tvNVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvNVideos == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTopHomeBannerBinding((ConstraintLayout) rootView, bannerViewPager, clickView1,
          clickView2, detailscont, ivPlay, ivUnlock, line1, playbtn, rootBannerCont, tvMins,
          tvNVideos, tvTitle);
    }
    // Checks run in the order bannerViewPager, clickView1, clickView2, detailscont, ivPlay,
    // ivUnlock, line1, playbtn, tvMins, tvNVideos, tvTitle. For example, with only ivUnlock and
    // tvMins missing, id is R.id.ivUnlock at the break, and that name is concatenated onto the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
