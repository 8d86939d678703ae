/*
 * Binds the views of the activity_pay_wall_v5 layout, including a ViewPager2 and two included
 * coupon layouts, to typed final fields. The inflate overloads inflate that layout and delegate to
 * bind. bind finds each required child by id in a fixed order, wraps the included layouts in their
 * own bindings and calls the private constructor. A missing view makes bind throw
 * NullPointerException naming the resource, so a returned binding always has every field filled.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Only bind can create instances because the constructor is private; the object keeps no state
 * beyond these view references.
 */
public final class ActivityPayWallV5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCont;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  /**
   * Typed as the included layout's binding, so code reaches its children through it rather than
   * calling findViewById.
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
  public final RecyclerView rcvPlans;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvBenefitsHeading;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns each reference once; the null checks happen before this call, in bind.
   */
  private ActivityPayWallV5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCont, @NonNull View buyCtaSep,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout, @NonNull ConstraintLayout ctaCont,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rcvPlans,
      @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView tvBenefitsHeading,
      @NonNull AppCompatTextView tvBuyNowAmountColor, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvSkip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomCont = bottomCont;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.couponLayout = couponLayout;
    this.ctaCont = ctaCont;
    this.ivBack = ivBack;
    this.rcvPlans = rcvPlans;
    this.states = states;
    this.tvBenefitsHeading = tvBenefitsHeading;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, leaving the caller to place the returned
    // root in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so the returned view is
    // this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_pay_wall_v5, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallV5Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after any break, it holds the id that failed.
    int id;
    // Lookups run in field order starting with bottomCont; the first null breaks out, so only the
    // earliest missing view is reported even when several are absent.
    missingId: {
      id = R.id.bottomCont;
      ConstraintLayout bottomCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCont == null) {
        break missingId;
      }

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
      // The found view is the root of an included layout; its binding is built here and stored in
      // place of the bare view.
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

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup; reaching the constructor below means all fifteen child lookups returned
      // non-null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException
      // here.
      return new ActivityPayWallV5Binding((ConstraintLayout) rootView, bottomCont, buyCtaSep,
          buyNowBtn, buyNowBtnInnerCont, binding_couponAppliedSuccessDialog, binding_couponLayout,
          ctaCont, ivBack, rcvPlans, states, tvBenefitsHeading, tvBuyNowAmountColor,
          tvBuyNowColor, tvSkip, viewPager);
    }
    // Only reached through a break; the numeric id is turned into its package:type/entry resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
