/*
 * Binds the views of the activity_pay_wall_v2 layout to typed final fields, so callers reach them
 * without their own findViewById calls. Either inflate overload creates the view tree and passes
 * it to bind. bind looks up every required id under the root and wraps the two included
 * sub-layouts in their own binding classes. Only after that does it call the private constructor.
 * Because bind is the only path to the constructor, every instance holds all its views non-null,
 * and a single missing id aborts construction with a NullPointerException that names the id. No
 * state is kept beyond the references stored once at construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;

public final class ActivityPayWallV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts whatever root it receives to
   * ConstraintLayout, so a root of another class cannot end up here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtn;

  /**
   * Holds a binding for an included layout, not the view itself. The included layout's child views
   * are reached through that binding's own fields.
   */
  @NonNull
  public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

  /**
   * Like couponAppliedSuccessDialog, this is the included coupon layout, wrapped by
   * CouponsLayoutBinding.bind while bind runs.
   */
  @NonNull
  public final CouponsLayoutBinding couponLayout;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final ConstraintLayout discountCont;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBannerImage;

  @NonNull
  public final AppCompatImageView ivImageBg;

  @NonNull
  public final ConstraintLayout landscapeVideoCont;

  @NonNull
  public final LinearLayout leftCont;

  @NonNull
  public final LinearLayout logoCont;

  @NonNull
  public final ConstraintLayout mainTimerCont;

  @NonNull
  public final MaterialCardView offCont;

  @NonNull
  public final RecyclerView rcvPayoutTopics;

  @NonNull
  public final LinearLayout rightCont;

  /**
   * Typed as plain View, so bind only checks that a view with this id exists, whatever its class.
   * Callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View seperator3;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final LinearLayout timerCont;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvBenefitsHeading;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvBuyNowAmount;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvDiscountTitle;

  @NonNull
  public final AppCompatTextView tvDiscountedAmount;

  @NonNull
  public final AppCompatTextView tvFreeSeries;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvOfferSubTitle;

  @NonNull
  public final AppCompatTextView tvOfferTitle;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTimerTitle;

  @NonNull
  public final AppCompatTextView tvYearlyPlan;

  @NonNull
  public final View videoBg;

  /**
   * Like every typed field, this is assigned from a generic lookup, so the layout must declare
   * this class or a subclass at this id.
   */
  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Private so that only bind creates instances, after it has null-checked each argument. The
   * arguments are stored as given, in the exact positional order bind passes them, so adding a
   * view means updating both lists together.
   */
  private ActivityPayWallV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtn,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout, @NonNull ConstraintLayout ctaCont,
      @NonNull ConstraintLayout discountCont, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBannerImage, @NonNull AppCompatImageView ivImageBg,
      @NonNull ConstraintLayout landscapeVideoCont, @NonNull LinearLayout leftCont,
      @NonNull LinearLayout logoCont, @NonNull ConstraintLayout mainTimerCont,
      @NonNull MaterialCardView offCont, @NonNull RecyclerView rcvPayoutTopics,
      @NonNull LinearLayout rightCont, @NonNull View seperator3,
      @NonNull UIComponentEmptyStates states, @NonNull LinearLayout timerCont,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvBenefitsHeading,
      @NonNull AppCompatTextView tvBuyNow, @NonNull AppCompatTextView tvBuyNowAmount,
      @NonNull AppCompatTextView tvCouponCode, @NonNull AppCompatTextView tvDiscountTitle,
      @NonNull AppCompatTextView tvDiscountedAmount, @NonNull AppCompatTextView tvFreeSeries,
      @NonNull AppCompatTextView tvOffPerct, @NonNull AppCompatTextView tvOfferSubTitle,
      @NonNull AppCompatTextView tvOfferTitle, @NonNull AppCompatTextView tvOrigAmount,
      @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView tvTimerTitle,
      @NonNull AppCompatTextView tvYearlyPlan, @NonNull View videoBg,
      @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.buyNowBtn = buyNowBtn;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.couponLayout = couponLayout;
    this.ctaCont = ctaCont;
    this.discountCont = discountCont;
    this.ivBack = ivBack;
    this.ivBannerImage = ivBannerImage;
    this.ivImageBg = ivImageBg;
    this.landscapeVideoCont = landscapeVideoCont;
    this.leftCont = leftCont;
    this.logoCont = logoCont;
    this.mainTimerCont = mainTimerCont;
    this.offCont = offCont;
    this.rcvPayoutTopics = rcvPayoutTopics;
    this.rightCont = rightCont;
    this.seperator3 = seperator3;
    this.states = states;
    this.timerCont = timerCont;
    this.topCont = topCont;
    this.tvBenefitsHeading = tvBenefitsHeading;
    this.tvBuyNow = tvBuyNow;
    this.tvBuyNowAmount = tvBuyNowAmount;
    this.tvCouponCode = tvCouponCode;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountedAmount = tvDiscountedAmount;
    this.tvFreeSeries = tvFreeSeries;
    this.tvOffPerct = tvOffPerct;
    this.tvOfferSubTitle = tvOfferSubTitle;
    this.tvOfferTitle = tvOfferTitle;
    this.tvOrigAmount = tvOrigAmount;
    this.tvTimer = tvTimer;
    this.tvTimerTitle = tvTimerTitle;
    this.tvYearlyPlan = tvYearlyPlan;
    this.videoBg = videoBg;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Implements the ViewBinding contract. It returns the same root that bind received, typed as
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
   * its layout attributes and is not attached anywhere.
   */
  @NonNull
  public static ActivityPayWallV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the later
   * parent.addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityPayWallV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. parent is passed only so LayoutInflater can build layout params
    // for the root. Attaching by hand below keeps the returned value the inflated root, since
    // inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pay_wall_v2, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws, the root stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose children contain every id below, and returns
   * a fully populated binding or throws, never null. Lookups run in field order, so when several
   * ids are absent only the first in that order is reported. For example, if both ivBack and
   * tvTimer are missing, the message names ivBack.
   */
  @NonNull
  public static ActivityPayWallV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // break missingId jumps past the return to the throw, with id still holding the failed lookup.
    // The block ends in return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.buyNowBtn;
      // findChildViewById returns null when no view under rootView has the id. Its result is
      // generic, so the typed assignment inserts a cast, and a view of another class at this id
      // raises ClassCastException here instead of being reported as missing.
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.couponAppliedSuccessDialog;
      // The included layout's root is fetched as a plain View and null-checked first, so an absent
      // include is reported under its own id before any nested binding is attempted.
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining lookups. Any exception its
      // bind throws therefore surfaces ahead of the checks for the later ids in this list.
      CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      id = R.id.couponLayout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      // Same pattern as the success dialog: the lookup is checked, then wrapped at once in the
      // included layout's binding.
      CouponsLayoutBinding binding_couponLayout = CouponsLayoutBinding.bind(couponLayout);

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.discountCont;
      ConstraintLayout discountCont = ViewBindings.findChildViewById(rootView, id);
      if (discountCont == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBannerImage;
      AppCompatImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.ivImageBg;
      AppCompatImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.landscapeVideoCont;
      ConstraintLayout landscapeVideoCont = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVideoCont == null) {
        break missingId;
      }

      id = R.id.leftCont;
      LinearLayout leftCont = ViewBindings.findChildViewById(rootView, id);
      if (leftCont == null) {
        break missingId;
      }

      id = R.id.logoCont;
      LinearLayout logoCont = ViewBindings.findChildViewById(rootView, id);
      if (logoCont == null) {
        break missingId;
      }

      id = R.id.mainTimerCont;
      ConstraintLayout mainTimerCont = ViewBindings.findChildViewById(rootView, id);
      if (mainTimerCont == null) {
        break missingId;
      }

      id = R.id.offCont;
      MaterialCardView offCont = ViewBindings.findChildViewById(rootView, id);
      if (offCont == null) {
        break missingId;
      }

      id = R.id.rcvPayoutTopics;
      RecyclerView rcvPayoutTopics = ViewBindings.findChildViewById(rootView, id);
      if (rcvPayoutTopics == null) {
        break missingId;
      }

      id = R.id.rightCont;
      LinearLayout rightCont = ViewBindings.findChildViewById(rootView, id);
      if (rightCont == null) {
        break missingId;
      }

      id = R.id.seperator3;
      // Only existence matters for this plain View field; any view class carrying this id is
      // accepted.
      View seperator3 = ViewBindings.findChildViewById(rootView, id);
      if (seperator3 == null) {
        break missingId;
      }

      id = R.id.states;
      // A custom widget class, so the layout must declare UIComponentEmptyStates or a subclass at
      // this id for the assignment to succeed.
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.timerCont;
      LinearLayout timerCont = ViewBindings.findChildViewById(rootView, id);
      if (timerCont == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvBenefitsHeading;
      AppCompatTextView tvBenefitsHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsHeading == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvBuyNowAmount;
      AppCompatTextView tvBuyNowAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponCode;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      AppCompatTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscountedAmount;
      AppCompatTextView tvDiscountedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedAmount == null) {
        break missingId;
      }

      id = R.id.tvFreeSeries;
      AppCompatTextView tvFreeSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSeries == null) {
        break missingId;
      }

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      id = R.id.tvOfferSubTitle;
      AppCompatTextView tvOfferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferSubTitle == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      AppCompatTextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerTitle;
      AppCompatTextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = R.id.tvYearlyPlan;
      AppCompatTextView tvYearlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPlan == null) {
        break missingId;
      }

      id = R.id.videoBg;
      // Plain View again, so existence is the only requirement here, as with seperator3.
      View videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // This is the last required lookup. Getting past it means every id listed above resolved to
      // a view of the expected class.
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded. A root of the wrong class
      // therefore throws ClassCastException here rather than the missing-view error.
      return new ActivityPayWallV2Binding((ConstraintLayout) rootView, buyNowBtn,
          binding_couponAppliedSuccessDialog, binding_couponLayout, ctaCont, discountCont, ivBack,
          ivBannerImage, ivImageBg, landscapeVideoCont, leftCont, logoCont, mainTimerCont, offCont,
          rcvPayoutTopics, rightCont, seperator3, states, timerCont, topCont, tvBenefitsHeading,
          tvBuyNow, tvBuyNowAmount, tvCouponCode, tvDiscountTitle, tvDiscountedAmount,
          tvFreeSeries, tvOffPerct, tvOfferSubTitle, tvOfferTitle, tvOrigAmount, tvTimer,
          tvTimerTitle, tvYearlyPlan, videoBg, videoPlayer);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    // The local String may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException whose message ends with the name of the first
    // absent view, for example one of the form package:id/tvTimer. Nothing is partly constructed
    // when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
