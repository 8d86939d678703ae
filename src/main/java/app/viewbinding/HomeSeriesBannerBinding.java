/*
 * Inflates an item layout and binds it into typed fields for a pager, a card and three text views.
 * inflate checks nine children in a fixed order and throws a NullPointerException naming the first
 * one missing, so a returned binding has every field non-null. Four of the checked views are only
 * verified and then discarded. Callers attach getRoot to their container themselves.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class HomeSeriesBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ViewPager2 bannerViewPager;

  public final MaterialCardView buyNowBtn;

  public final AppCompatTextView tvCtaSubTitle;

  public final AppCompatTextView tvCtaTitle;

  public final AppCompatTextView tvSubs;

  public HomeSeriesBannerBinding(ConstraintLayout rootView, ViewPager2 bannerViewPager,
      MaterialCardView buyNowBtn, AppCompatTextView tvCtaSubTitle, AppCompatTextView tvCtaTitle,
      AppCompatTextView tvSubs) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.buyNowBtn = buyNowBtn;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvSubs = tvSubs;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static HomeSeriesBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent is used only to generate layout params for the root; with attachToRoot false the
    // returned view is not added to it.
    View rootView = inflater.inflate(R.layout.item_home_series_v4_layout, parent, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      // ivFreeSeries, ivTopBg, logoCard and titleCont must exist but are not passed to the
      // constructor, so a layout lacking any of them still fails here.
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

      // The root is cast to ConstraintLayout; a layout whose root has another type throws
      // ClassCastException instead of the missing-id error.
      return new HomeSeriesBannerBinding((ConstraintLayout) rootView, bannerViewPager, buyNowBtn,
          tvCtaSubTitle, tvCtaTitle, tvSubs);
    }
    // Reached only through break: id then holds the first id whose lookup returned null, for
    // example R.id.logoCard when the pager, card and two images were found but the logo card was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
