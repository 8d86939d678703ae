/*
 * Binds the coupons_applied_success_layout views, including a LottieAnimationView and two nested
 * ConstraintLayouts, to typed fields. Both inflate overloads create the tree and pass it to bind,
 * which also accepts a view inflated elsewhere. bind checks six ids in a fixed order and stops at
 * the first absent one with a NullPointerException carrying its resource name, so the constructor
 * only ever receives non-null views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.R;

public final class CouponsAppliedSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerCouponAppliedLayout;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LottieAnimationView ltRays;

  @NonNull
  public final ConstraintLayout topCouponAppliedLayout;

  @NonNull
  public final AppCompatTextView tvAmountSaved1;

  @NonNull
  public final AppCompatTextView tvAppliedTitle;

  /**
   * Stores the views without checking them; since it is private, bind is the only way in.
   */
  private CouponsAppliedSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerCouponAppliedLayout, @NonNull AppCompatImageView ivLogo,
      @NonNull LottieAnimationView ltRays, @NonNull ConstraintLayout topCouponAppliedLayout,
      @NonNull AppCompatTextView tvAmountSaved1, @NonNull AppCompatTextView tvAppliedTitle) {
    this.rootView = rootView;
    this.innerCouponAppliedLayout = innerCouponAppliedLayout;
    this.ivLogo = ivLogo;
    this.ltRays = ltRays;
    this.topCouponAppliedLayout = topCouponAppliedLayout;
    this.tvAmountSaved1 = tvAmountSaved1;
    this.tvAppliedTitle = tvAppliedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsAppliedSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsAppliedSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters without the view being added; the explicit addView below
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coupons_applied_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsAppliedSuccessLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // Setting id before each lookup lets the shared throw below report the right view. For
      // example, if ivLogo and ltRays are both absent, id still holds R.id.ivLogo when the block
      // is left, because the ltRays lookup never runs.
      id = R.id.innerCouponAppliedLayout;
      ConstraintLayout innerCouponAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerCouponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ltRays;
      LottieAnimationView ltRays = ViewBindings.findChildViewById(rootView, id);
      if (ltRays == null) {
        break missingId;
      }

      id = R.id.topCouponAppliedLayout;
      ConstraintLayout topCouponAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (topCouponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.tvAmountSaved1;
      AppCompatTextView tvAmountSaved1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSaved1 == null) {
        break missingId;
      }

      id = R.id.tvAppliedTitle;
      AppCompatTextView tvAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CouponsAppliedSuccessLayoutBinding((ConstraintLayout) rootView,
          innerCouponAppliedLayout, ivLogo, ltRays, topCouponAppliedLayout, tvAmountSaved1,
          tvAppliedTitle);
    }
    // Reached only by a break, so id is always assigned here; getResourceName throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
