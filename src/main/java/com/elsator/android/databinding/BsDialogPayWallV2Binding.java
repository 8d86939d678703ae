/*
 * Wraps one inflated paywall layout whose root is a ConstraintLayout, exposing seventeen child
 * views and one nested binding as final fields. Callers either call inflate, which builds the view
 * tree and hands it to bind, or call bind on a view they already have. bind looks up every
 * required id under the root in a fixed order and calls the constructor only after all of them are
 * found, so a built instance never holds a null field. The first id that cannot be found ends the
 * lookup with a NullPointerException that names that id's resource.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsDialogPayWallV2Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the top-level view passed to bind, not
   * one of the children below.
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
   * Declared as AppCompatTextView, so the view with this id in the layout has to be a text view,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCtaIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Holds the nested binding built from the view with id plansCont, not that view itself, so that
   * container's own views are reached through this binding.
   */
  @NonNull
  public final PremiumPlansHolderLayoutV2Binding plansCont;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final LinearLayout tabsCont;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final MaterialCardView topCont;

  @NonNull
  public final AppCompatTextView tvAmount1;

  @NonNull
  public final AppCompatTextView tvAmountType;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvMonthly;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYearly;

  /**
   * Private, so instances come only from bind, which passes in only views it has already checked
   * for null.
   */
  private BsDialogPayWallV2Binding(@NonNull ConstraintLayout rootView, @NonNull View buyCtaSep,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull AppCompatTextView ivBtnArrow, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCtaIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull PremiumPlansHolderLayoutV2Binding plansCont, @NonNull ProgressBar preloader,
      @NonNull LinearLayout tabsCont, @NonNull LinearLayout titleCont,
      @NonNull MaterialCardView topCont, @NonNull AppCompatTextView tvAmount1,
      @NonNull AppCompatTextView tvAmountType, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvMonthly, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvYearly) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ivBtnArrow = ivBtnArrow;
    this.ivClose = ivClose;
    this.ivCtaIcon = ivCtaIcon;
    this.ivIcon = ivIcon;
    this.plansCont = plansCont;
    this.preloader = preloader;
    this.tabsCont = tabsCont;
    this.titleCont = titleCont;
    this.topCont = topCont;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvMonthly = tvMonthly;
    this.tvTitle = tvTitle;
    this.tvYearly = tvYearly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, typed as ConstraintLayout; every field below is a
    // descendant of it.
    return rootView;
  }

  @NonNull
  public static BsDialogPayWallV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogPayWallV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so here the parent only supplies layout
    // params and the addView below does the attaching; with attachToParent true, a null parent
    // fails at that addView.
    View root = inflater.inflate(R.layout.bs_dialog_pay_wall_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing id throws while the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static BsDialogPayWallV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break fires id still names the view that was
    // not found. Only the first gap is reported: with buyCtaSep found and buyNowBtn missing, the
    // block exits with id = R.id.buyNowBtn and none of the later ids are searched.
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

      id = R.id.ivBtnArrow;
      AppCompatTextView ivBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCtaIcon;
      AppCompatImageView ivCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.plansCont;
      View plansCont = ViewBindings.findChildViewById(rootView, id);
      if (plansCont == null) {
        break missingId;
      }
      // The found container goes to the nested binding's bind before preloader is looked up, so
      // anything that call throws propagates ahead of the checks on the remaining ids.
      PremiumPlansHolderLayoutV2Binding binding_plansCont = PremiumPlansHolderLayoutV2Binding.bind(plansCont);

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.tabsCont;
      LinearLayout tabsCont = ViewBindings.findChildViewById(rootView, id);
      if (tabsCont == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.topCont;
      MaterialCardView topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvAmount1;
      AppCompatTextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tvAmountType;
      AppCompatTextView tvAmountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountType == null) {
        break missingId;
      }

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      AppCompatTextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYearly;
      AppCompatTextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      // All lookups succeeded, but the cast still requires the root itself to be a
      // ConstraintLayout, or it throws a ClassCastException.
      return new BsDialogPayWallV2Binding((ConstraintLayout) rootView, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, ivBtnArrow, ivClose, ivCtaIcon, ivIcon, binding_plansCont, preloader,
          tabsCont, titleCont, topCont, tvAmount1, tvAmountType, tvBuyNowColor, tvMonthly, tvTitle,
          tvYearly);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:type/entry, which for the example above ends in id/buyNowBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
