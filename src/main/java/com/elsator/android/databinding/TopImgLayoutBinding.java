/*
 * Holds typed references to the fifteen views that the top_img_layout resource must contain
 * beneath its ConstraintLayout root, so callers reach them as fields instead of looking them up by
 * id. Both inflate overloads build the view tree and then hand it to bind, and a caller can also
 * call bind directly on a tree that is already inflated. bind resolves every id once, and all
 * fields are final, so an instance stays tied to that one view tree.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class TopImgLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed through getRoot so callers can
   * display or attach the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a descendant of rootView that bind found by id; none is null after
   * construction, because bind throws before calling the constructor when any lookup fails.
   */
  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final ConstraintLayout customButtonsCont;

  @NonNull
  public final AppCompatImageView ivFinance;

  @NonNull
  public final AppCompatImageView ivMoreSeries;

  @NonNull
  public final AppCompatImageView ivOneYearPlan;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final AppCompatImageView ivSpecialOffer;

  @NonNull
  public final AppCompatImageView ivTechnology;

  @NonNull
  public final AppCompatImageView ivUnlimitedContent;

  @NonNull
  public final AppCompatImageView ivVideoBg;

  @NonNull
  public final AppCompatImageView ivWhatsappChatOffer;

  @NonNull
  public final MaterialCardView seriesImageCard;

  @NonNull
  public final ConstraintLayout seriesInfoCont;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvSubscribeNow;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private TopImgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull ConstraintLayout customButtonsCont,
      @NonNull AppCompatImageView ivFinance, @NonNull AppCompatImageView ivMoreSeries,
      @NonNull AppCompatImageView ivOneYearPlan, @NonNull AppCompatImageView ivSeriesImage,
      @NonNull AppCompatImageView ivSpecialOffer, @NonNull AppCompatImageView ivTechnology,
      @NonNull AppCompatImageView ivUnlimitedContent, @NonNull AppCompatImageView ivVideoBg,
      @NonNull AppCompatImageView ivWhatsappChatOffer,
      @NonNull MaterialCardView seriesImageCard, @NonNull ConstraintLayout seriesInfoCont,
      @NonNull AppCompatTextView tvSeriesTitle, @NonNull AppCompatTextView tvSubscribeNow) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.customButtonsCont = customButtonsCont;
    this.ivFinance = ivFinance;
    this.ivMoreSeries = ivMoreSeries;
    this.ivOneYearPlan = ivOneYearPlan;
    this.ivSeriesImage = ivSeriesImage;
    this.ivSpecialOffer = ivSpecialOffer;
    this.ivTechnology = ivTechnology;
    this.ivUnlimitedContent = ivUnlimitedContent;
    this.ivVideoBg = ivVideoBg;
    this.ivWhatsappChatOffer = ivWhatsappChatOffer;
    this.seriesImageCard = seriesImageCard;
    this.seriesInfoCont = seriesInfoCont;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSubscribeNow = tvSubscribeNow;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to resolve against
   * and the result is left detached for the caller to place.
   */
  @NonNull
  public static TopImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to resolve layout parameters, always with attach set to
   * false, and the root is then added here when attachToParent is true; in that case parent must
   * not be null, since addView is called on it.
   */
  @NonNull
  public static TopImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in a fixed order and builds the binding only if all
   * fifteen are found; rootView must be a ConstraintLayout or the cast in the return fails.
   */
  @NonNull
  public static TopImgLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup returns null and the block is left, id still holds
    // the missing view's id.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path;
    // only the first missing id in the listed order is reported, even if several are absent.
    missingId: {
      id = R.id.bannerViewPager;
      // findChildViewById is generic, so assigning to a typed local casts the result; a view with
      // this id but a different class throws ClassCastException here instead of being reported as
      // missing.
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.customButtonsCont;
      ConstraintLayout customButtonsCont = ViewBindings.findChildViewById(rootView, id);
      if (customButtonsCont == null) {
        break missingId;
      }

      id = R.id.ivFinance;
      AppCompatImageView ivFinance = ViewBindings.findChildViewById(rootView, id);
      if (ivFinance == null) {
        break missingId;
      }

      id = R.id.ivMoreSeries;
      AppCompatImageView ivMoreSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSeries == null) {
        break missingId;
      }

      id = R.id.ivOneYearPlan;
      AppCompatImageView ivOneYearPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivOneYearPlan == null) {
        break missingId;
      }

      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.ivSpecialOffer;
      AppCompatImageView ivSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOffer == null) {
        break missingId;
      }

      id = R.id.ivTechnology;
      AppCompatImageView ivTechnology = ViewBindings.findChildViewById(rootView, id);
      if (ivTechnology == null) {
        break missingId;
      }

      id = R.id.ivUnlimitedContent;
      AppCompatImageView ivUnlimitedContent = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimitedContent == null) {
        break missingId;
      }

      id = R.id.ivVideoBg;
      AppCompatImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.ivWhatsappChatOffer;
      AppCompatImageView ivWhatsappChatOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappChatOffer == null) {
        break missingId;
      }

      id = R.id.seriesImageCard;
      MaterialCardView seriesImageCard = ViewBindings.findChildViewById(rootView, id);
      if (seriesImageCard == null) {
        break missingId;
      }

      id = R.id.seriesInfoCont;
      ConstraintLayout seriesInfoCont = ViewBindings.findChildViewById(rootView, id);
      if (seriesInfoCont == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscribeNow;
      AppCompatTextView tvSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeNow == null) {
        break missingId;
      }

      return new TopImgLayoutBinding((ConstraintLayout) rootView, bannerViewPager,
          customButtonsCont, ivFinance, ivMoreSeries, ivOneYearPlan, ivSeriesImage, ivSpecialOffer,
          ivTechnology, ivUnlimitedContent, ivVideoBg, ivWhatsappChatOffer, seriesImageCard,
          seriesInfoCont, tvSeriesTitle, tvSubscribeNow);
    }
    // getResourceName gives the id's package:type/entry form; for example, if only
    // customButtonsCont were absent, the message would end in :id/customButtonsCont.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails at bind time rather than later, when the field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
