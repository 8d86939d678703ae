/*
 * Gives typed access to the views of the bs_dialog_pay_wall_upgrade layout. Control runs from
 * either inflate overload, through bind, to the private constructor, and no other path creates an
 * instance. bind checks all twenty child ids before building anything, so a binding either holds
 * every reference non-null or is not created. The fields never change after construction, while
 * the views they point to stay part of the live tree under getRoot.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsDialogPayWallUpgradeBinding implements ViewBinding {
  /**
   * The root is private. bind casts its argument to ConstraintLayout, so a layout with any other
   * top element fails with ClassCastException, and it does so only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout offCont;

  @NonNull
  public final FrameLayout plansCont;

  @NonNull
  public final RecyclerView rcvSelectedPlanBenefits;

  @NonNull
  public final RecyclerView rcvUpgradePlanBenefits;

  @NonNull
  public final MaterialCardView selectedPlanCard;

  @NonNull
  public final MaterialCardView topCont;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvSelectedAmount;

  @NonNull
  public final MaterialButton tvSelectedCta;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpgradeAmount;

  @NonNull
  public final AppCompatTextView tvUpgradeCta;

  @NonNull
  public final MaterialCardView upgradePlanCard;

  /**
   * Private, so bind is the only caller, and bind has already null-checked each argument. The
   * fields are assigned straight across with no checks.
   */
  private BsDialogPayWallUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buyCtaSep, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull AppCompatTextView ivBtnArrow,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout offCont, @NonNull FrameLayout plansCont,
      @NonNull RecyclerView rcvSelectedPlanBenefits, @NonNull RecyclerView rcvUpgradePlanBenefits,
      @NonNull MaterialCardView selectedPlanCard, @NonNull MaterialCardView topCont,
      @NonNull AppCompatTextView tvOffPerct, @NonNull AppCompatTextView tvOrigAmount,
      @NonNull AppCompatTextView tvSelectedAmount, @NonNull MaterialButton tvSelectedCta,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpgradeAmount,
      @NonNull AppCompatTextView tvUpgradeCta, @NonNull MaterialCardView upgradePlanCard) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ivBtnArrow = ivBtnArrow;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.offCont = offCont;
    this.plansCont = plansCont;
    this.rcvSelectedPlanBenefits = rcvSelectedPlanBenefits;
    this.rcvUpgradePlanBenefits = rcvUpgradePlanBenefits;
    this.selectedPlanCard = selectedPlanCard;
    this.topCont = topCont;
    this.tvOffPerct = tvOffPerct;
    this.tvOrigAmount = tvOrigAmount;
    this.tvSelectedAmount = tvSelectedAmount;
    this.tvSelectedCta = tvSelectedCta;
    this.tvTitle = tvTitle;
    this.tvUpgradeAmount = tvUpgradeAmount;
    this.tvUpgradeCta = tvUpgradeCta;
    this.upgradePlanCard = upgradePlanCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogPayWallUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogPayWallUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can create layout params matching that
    // container, while attaching is left to the addView below. The same bind call follows either
    // way, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.bs_dialog_pay_wall_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogPayWallUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up as a plain View, so any view type under this id passes.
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

      // Held as an AppCompatTextView, so the view under this id must be of a compatible type, or
      // the assignment fails at run time.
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

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.offCont;
      LinearLayout offCont = ViewBindings.findChildViewById(rootView, id);
      if (offCont == null) {
        break missingId;
      }

      id = R.id.plansCont;
      FrameLayout plansCont = ViewBindings.findChildViewById(rootView, id);
      if (plansCont == null) {
        break missingId;
      }

      id = R.id.rcvSelectedPlanBenefits;
      RecyclerView rcvSelectedPlanBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectedPlanBenefits == null) {
        break missingId;
      }

      id = R.id.rcvUpgradePlanBenefits;
      RecyclerView rcvUpgradePlanBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvUpgradePlanBenefits == null) {
        break missingId;
      }

      id = R.id.selectedPlanCard;
      MaterialCardView selectedPlanCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlanCard == null) {
        break missingId;
      }

      id = R.id.topCont;
      MaterialCardView topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvSelectedAmount;
      AppCompatTextView tvSelectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAmount == null) {
        break missingId;
      }

      // The variable's type, not the lookup, fixes what this id must be. findChildViewById returns
      // whatever type the assignment asks for, so a view here that is not a MaterialButton throws
      // ClassCastException on this line rather than coming back null.
      id = R.id.tvSelectedCta;
      MaterialButton tvSelectedCta = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgradeAmount;
      AppCompatTextView tvUpgradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeAmount == null) {
        break missingId;
      }

      id = R.id.tvUpgradeCta;
      AppCompatTextView tvUpgradeCta = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeCta == null) {
        break missingId;
      }

      id = R.id.upgradePlanCard;
      MaterialCardView upgradePlanCard = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlanCard == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The root cast happens here, last.
      return new BsDialogPayWallUpgradeBinding((ConstraintLayout) rootView, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, ivBtnArrow, ivClose, ivIcon, offCont, plansCont,
          rcvSelectedPlanBenefits, rcvUpgradePlanBenefits, selectedPlanCard, topCont, tvOffPerct,
          tvOrigAmount, tvSelectedAmount, tvSelectedCta, tvTitle, tvUpgradeAmount, tvUpgradeCta,
          upgradePlanCard);
    }
    // Only a break reaches here. getResourceName turns the stored int into a readable resource
    // name, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is how bind reports a required view missing from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
