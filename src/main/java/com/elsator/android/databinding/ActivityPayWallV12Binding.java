/*
 * Binds the views of the activity_pay_wall_v12 layout into typed final fields. The inflate
 * overloads create the tree and delegate to bind. bind looks up each required child by id, in a
 * fixed order, wraps faqLayout in a nested binding and passes all results to the private
 * constructor. A missing view ends the lookup at the first absent id and raises an exception
 * naming it, so no instance is ever built with a gap.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityPayWallV12Binding implements ViewBinding {
  /**
   * Returned by getRoot and holds the same object as rootContainer, since bind casts one root view
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout ctaCont;

  /**
   * A nested binding rather than a view; its children are reached through its own fields.
   */
  @NonNull
  public final ItemPremiumTopQuestionsLayoutBinding faqLayout;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPlusLogo;

  @NonNull
  public final NestedScrollView mainCont;

  @NonNull
  public final RecyclerView rcvBenefits;

  /**
   * Points at the root view itself, not a descendant.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout topHeaderCont;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvCancelTitle;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvSubsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Assigns the fields without checks; bind guarantees non-null arguments before calling it.
   */
  private ActivityPayWallV12Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout ctaCont,
      @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout,
      @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPlusLogo, @NonNull NestedScrollView mainCont,
      @NonNull RecyclerView rcvBenefits, @NonNull ConstraintLayout rootContainer,
      @NonNull UIComponentEmptyStates states, @NonNull ConstraintLayout topHeaderCont,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvBuyNow,
      @NonNull AppCompatTextView tvCancelTitle, @NonNull AppCompatTextView tvPlanTitle,
      @NonNull AppCompatTextView tvSubsTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyNowBtn = buyNowBtn;
    this.ctaCont = ctaCont;
    this.faqLayout = faqLayout;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.ivPlusLogo = ivPlusLogo;
    this.mainCont = mainCont;
    this.rcvBenefits = rcvBenefits;
    this.rootContainer = rootContainer;
    this.states = states;
    this.topHeaderCont = topHeaderCont;
    this.tvAmount = tvAmount;
    this.tvBuyNow = tvBuyNow;
    this.tvCancelTitle = tvCancelTitle;
    this.tvPlanTitle = tvPlanTitle;
    this.tvSubsTitle = tvSubsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallV12Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are created for the root, so its layout_ attributes are
    // ignored until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps control of attaching here, while parent still supplies matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_pay_wall_v12, parent, false);
    // Requires a non-null parent when attachToParent is true, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows the attach, a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallV12Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    // Reaching the code after this labelled block means a break fired, since its successful path
    // returns.
    missingId: {
      id = R.id.buyNowBtn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Binding the FAQ subtree happens before ivAppIcon and later views are checked, so an error
      // from it is raised first.
      ItemPremiumTopQuestionsLayoutBinding binding_faqLayout = ItemPremiumTopQuestionsLayoutBinding.bind(faqLayout);

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlusLogo;
      AppCompatImageView ivPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusLogo == null) {
        break missingId;
      }

      id = R.id.mainCont;
      NestedScrollView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.rcvBenefits;
      RecyclerView rcvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefits == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // rootView.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.topHeaderCont;
      ConstraintLayout topHeaderCont = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderCont == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvCancelTitle;
      AppCompatTextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvSubsTitle;
      AppCompatTextView tvSubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The order of the checks above decides which id is reported; if both ivClose and tvAmount
      // are absent, ivClose is named.
      return new ActivityPayWallV12Binding((ConstraintLayout) rootView, buyNowBtn, ctaCont,
          binding_faqLayout, ivAppIcon, ivClose, ivPlusLogo, mainCont, rcvBenefits, rootContainer,
          states, topHeaderCont, tvAmount, tvBuyNow, tvCancelTitle, tvPlanTitle, tvSubsTitle,
          tvTitle);
    }
    // The full resource name, such as "com.elsator.android:id/tvAmount", makes the failure
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller either gets a full binding or an exception, never a half-filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
