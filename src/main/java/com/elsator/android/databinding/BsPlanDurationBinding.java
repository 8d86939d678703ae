/*
 * Wraps an inflated bs_plan_duration layout and exposes its root plus ten descendant views as
 * typed public final fields, including a RecyclerView and two nested ConstraintLayouts. Both
 * inflate methods funnel into bind, which resolves every ID before calling the private
 * constructor. As a result, no partly filled instance is ever created. A missing view stops
 * construction with a NullPointerException that names that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsPlanDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtnColor;

  @NonNull
  public final ConstraintLayout innerCouponAppliedLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rcvPoints;

  /**
   * Declared as a plain View, so bind accepts any widget type under this ID, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsPlanDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtnColor,
      @NonNull ConstraintLayout innerCouponAppliedLayout, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rcvPoints, @NonNull View seperator,
      @NonNull ConstraintLayout topContainer, @NonNull AppCompatTextView tvBuyNowAmountColor,
      @NonNull AppCompatTextView tvBuyNowColor, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyNowBtnColor = buyNowBtnColor;
    this.innerCouponAppliedLayout = innerCouponAppliedLayout;
    this.ivClose = ivClose;
    this.rcvPoints = rcvPoints;
    this.seperator = seperator;
    this.topContainer = topContainer;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsPlanDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent. The caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPlanDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and attaching waits for the explicit
    // addView below, so the returned root is the layout's top view. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bs_plan_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsPlanDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the listed order, and id is reassigned before each one. A break
    // therefore leaves id naming the first missing view, and all later lookups are skipped.
    missingId: {
      id = R.id.buyNowBtnColor;
      MaterialCardView buyNowBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnColor == null) {
        break missingId;
      }

      id = R.id.innerCouponAppliedLayout;
      ConstraintLayout innerCouponAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerCouponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcvPoints;
      RecyclerView rcvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rcvPoints == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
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

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all ten children were found.
      return new BsPlanDurationBinding((ConstraintLayout) rootView, buyNowBtnColor,
          innerCouponAppliedLayout, ivClose, rcvPoints, seperator, topContainer, tvBuyNowAmountColor,
          tvBuyNowColor, tvSubtitle, tvTitle);
    }
    // getResourceName turns the int ID into a readable package:type/entry name. A missing
    // seperator, for example, produces "Missing required view with ID: <package>:id/seperator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
