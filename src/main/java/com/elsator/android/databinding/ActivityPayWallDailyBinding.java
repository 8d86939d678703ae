/*
 * Binds the views of the activity_pay_wall_daily layout to typed fields, so callers reach them
 * without repeated lookups. Callers either use an inflate overload, which creates the layout and
 * passes its root to bind, or call bind on a view tree they already have. bind looks up each
 * required child by id in a fixed order and wraps included sub-layouts in their own binding
 * classes. It then either builds the binding or throws an exception naming the first id it could
 * not find.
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

public final class ActivityPayWallDailyBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view it is given to ConstraintLayout, so
   * that view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, couponLayout and topImgCont hold nested binding objects rather than views, each
   * made by calling that class's bind on the child found by id.
   */
  @NonNull
  public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

  @NonNull
  public final CouponsLayoutBinding couponLayout;

  @NonNull
  public final MaterialCardView ctaCont;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final RecyclerView rcvPlans;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final TopImgLayoutBinding topImgCont;

  @NonNull
  public final AppCompatTextView tvAllSeries;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvBuyNowAmount;

  @NonNull
  public final AppCompatTextView tvSeriesTitlePart2;

  @NonNull
  public final AppCompatTextView tvSuccess;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a built
   * binding is null.
   */
  private ActivityPayWallDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout, @NonNull MaterialCardView ctaCont,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout mainCont,
      @NonNull RecyclerView rcvPlans, @NonNull UIComponentEmptyStates states,
      @NonNull LinearLayout titleCont, @NonNull TopImgLayoutBinding topImgCont,
      @NonNull AppCompatTextView tvAllSeries, @NonNull AppCompatTextView tvBuyNow,
      @NonNull AppCompatTextView tvBuyNowAmount, @NonNull AppCompatTextView tvSeriesTitlePart2,
      @NonNull AppCompatTextView tvSuccess) {
    this.rootView = rootView;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.couponLayout = couponLayout;
    this.ctaCont = ctaCont;
    this.ivBack = ivBack;
    this.mainCont = mainCont;
    this.rcvPlans = rcvPlans;
    this.states = states;
    this.titleCont = titleCont;
    this.topImgCont = topImgCont;
    this.tvAllSeries = tvAllSeries;
    this.tvBuyNow = tvBuyNow;
    this.tvBuyNowAmount = tvBuyNowAmount;
    this.tvSeriesTitlePart2 = tvSeriesTitlePart2;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root, then
    // attaches by hand; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_pay_wall_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallDailyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any break in this labeled block skips the constructor call and falls through to the error
    // path, with id still set to the lookup that failed. For example, if ctaCont is absent, the
    // two coupon lookups succeed, id becomes R.id.ctaCont, the third check breaks, and the
    // exception names that resource.
    missingId: {
      id = R.id.couponAppliedSuccessDialog;
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      // A nested bind can itself throw if that sub-layout lacks one of its own required children,
      // before any later lookup here runs.
      CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      id = R.id.couponLayout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      CouponsLayoutBinding binding_couponLayout = CouponsLayoutBinding.bind(couponLayout);

      id = R.id.ctaCont;
      // findChildViewById searches below rootView and returns a result typed to the variable, so a
      // view with this id but another class fails on assignment rather than returning null.
      MaterialCardView ctaCont = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.topImgCont;
      // Kept as a plain View because only TopImgLayoutBinding.bind needs it; the binding, not the
      // view, goes into the field.
      View topImgCont = ViewBindings.findChildViewById(rootView, id);
      if (topImgCont == null) {
        break missingId;
      }
      TopImgLayoutBinding binding_topImgCont = TopImgLayoutBinding.bind(topImgCont);

      id = R.id.tvAllSeries;
      AppCompatTextView tvAllSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSeries == null) {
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

      id = R.id.tvSeriesTitlePart2;
      AppCompatTextView tvSeriesTitlePart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitlePart2 == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      AppCompatTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the field values are fixed at this
      // point.
      return new ActivityPayWallDailyBinding((ConstraintLayout) rootView,
          binding_couponAppliedSuccessDialog, binding_couponLayout, ctaCont, ivBack, mainCont,
          rcvPlans, states, titleCont, binding_topImgCont, tvAllSeries, tvBuyNow, tvBuyNowAmount,
          tvSeriesTitlePart2, tvSuccess);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
