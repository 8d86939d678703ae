/*
 * Holds typed references to the views of the activity_pay_wall_v3 layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which then call bind, or passes an already inflated root straight to bind. bind looks
 * up every required child by id in a fixed order and wraps the three included sub-layouts in their
 * own binding objects. It then passes everything to the private constructor, and if any lookup
 * fails it throws instead of returning a partly filled object. All fields are final and set once,
 * so a binding stays tied to the single view tree it was built from.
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

/**
 * Instances exist only through bind, since the constructor is private; getRoot returns the same
 * ConstraintLayout on every call.
 */
public final class ActivityPayWallV3Binding implements ViewBinding {
  /**
   * Root of the bound tree; it is kept private and exposed only through getRoot, the method the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  /**
   * Holds the binding of an included layout rather than a raw View, so that layout's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

  @NonNull
  public final CouponsLayoutBinding couponLayout;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final RecyclerView nonRcvItems;

  @NonNull
  public final RecyclerView rcvPlans;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final TopImgLayoutBinding topImgCont;

  @NonNull
  public final AppCompatTextView tvBenefitsHeading;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvFreeSeries;

  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Only stores the references it is given; every argument has already been checked for null in
   * bind, which is its sole caller.
   */
  private ActivityPayWallV3Binding(@NonNull ConstraintLayout rootView, @NonNull View buyCtaSep,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout, @NonNull ConstraintLayout ctaCont,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout mainCont,
      @NonNull RecyclerView nonRcvItems, @NonNull RecyclerView rcvPlans,
      @NonNull UIComponentEmptyStates states, @NonNull ConstraintLayout topCont,
      @NonNull TopImgLayoutBinding topImgCont, @NonNull AppCompatTextView tvBenefitsHeading,
      @NonNull AppCompatTextView tvBuyNowAmountColor, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvFreeSeries, @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.couponLayout = couponLayout;
    this.ctaCont = ctaCont;
    this.ivBack = ivBack;
    this.mainCont = mainCont;
    this.nonRcvItems = nonRcvItems;
    this.rcvPlans = rcvPlans;
    this.states = states;
    this.topCont = topCont;
    this.topImgCont = topImgCont;
    this.tvBenefitsHeading = tvBenefitsHeading;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvFreeSeries = tvFreeSeries;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so inflate returns the layout's own root rather than
    // the parent; passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_pay_wall_v3, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallV3Binding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up; after a break out of the labeled block
    // it still names the view that was not found.
    int id;
    // Each lookup breaks out of this block on the first null, so searching stops at the first
    // missing id in the order written here; for example, if ctaCont is absent, id equals
    // R.id.ctaCont at the break and the later views are never searched.
    missingId: {
      id = R.id.buyCtaSep;
      View buyCtaSep = ViewBindings.findChildViewById(rootView, id);
      if (buyCtaSep == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.buyNowBtnInnerCont;
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      id = R.id.couponAppliedSuccessDialog;
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      // The included layout's root is passed to that layout's own bind, and the resulting binding
      // object is what gets stored, not the bare view.
      CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      id = R.id.couponLayout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      CouponsLayoutBinding binding_couponLayout = CouponsLayoutBinding.bind(couponLayout);

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainCont;
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.nonRcvItems;
      RecyclerView nonRcvItems = ViewBindings.findChildViewById(rootView, id);
      if (nonRcvItems == null) {
        break missingId;
      }

      id = R.id.rcvPlans;
      RecyclerView rcvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlans == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.topImgCont;
      View topImgCont = ViewBindings.findChildViewById(rootView, id);
      if (topImgCont == null) {
        break missingId;
      }
      TopImgLayoutBinding binding_topImgCont = TopImgLayoutBinding.bind(topImgCont);

      id = R.id.tvBenefitsHeading;
      AppCompatTextView tvBenefitsHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsHeading == null) {
        break missingId;
      }

      id = R.id.tvBuyNowAmountColor;
      AppCompatTextView tvBuyNowAmountColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowAmountColor == null) {
        break missingId;
      }

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tvFreeSeries;
      AppCompatTextView tvFreeSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSeries == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type makes it
      // throw ClassCastException instead of returning.
      return new ActivityPayWallV3Binding((ConstraintLayout) rootView, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, binding_couponAppliedSuccessDialog, binding_couponLayout, ctaCont,
          ivBack, mainCont, nonRcvItems, rcvPlans, states, topCont, binding_topImgCont,
          tvBenefitsHeading, tvBuyNowAmountColor, tvBuyNowColor, tvFreeSeries, videoPlayer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
