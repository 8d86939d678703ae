/*
 * Binds the views of the activity_pay_wall_v7 layout to typed, final fields so callers can reach
 * each widget without their own lookups. The inflate overloads build the view tree and pass its
 * root to bind. bind finds every required child by id, wraps included sub-layouts in their own
 * binding classes, and only then calls the private constructor. If any required view is absent,
 * bind stops at the first one in its fixed order and throws, so a partly filled binding is never
 * returned. Instances hold nothing besides these references and never reassign them after
 * construction.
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
 * Holds one reference per required view. Every field is final and set only in the constructor, so
 * each field keeps pointing at the view found during bind even if the tree is changed later.
 */
public final class ActivityPayWallV7Binding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. The public rootContainer field refers to
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView activePlanCont;

  @NonNull
  public final LinearLayout activePlanContBg;

  @NonNull
  public final AppCompatImageView activePlanTopBg;

  /**
   * Fields typed as other binding classes cover included sub-layouts. bind finds the include's
   * root view and wraps it, so the inner views are reached through the nested object, for example
   * benefitsLayout and then that binding's own fields.
   */
  @NonNull
  public final ItemPremiumBenefitsLayoutV3Binding benefitsLayout;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final ItemContactUsBinding contactLayout;

  @NonNull
  public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

  @NonNull
  public final CouponsLayoutBinding couponLayout;

  @NonNull
  public final ItemPremiumTopCreatorsLayoutBinding creatorsLayout;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final ItemPremiumTopQuestionsLayoutBinding faqLayout;

  @NonNull
  public final ConstraintLayout imageCont;

  @NonNull
  public final View imageGradient;

  @NonNull
  public final TopImgLayoutBinding imgGridCont;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Declared as a text view despite its name. bind assigns whatever the layout holds under this
   * id, so the XML element must stay a text view or the assignment fails with a cast error.
   */
  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivCtaIcon;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final RecyclerView nonRcvItems;

  @NonNull
  public final RecyclerView rcvPlans;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ItemPremiumSeriesV4LayoutBinding seriesLayout;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final ConstraintLayout topHeaderCont;

  @NonNull
  public final AppCompatTextView tvActivePlanAmount;

  @NonNull
  public final AppCompatTextView tvActivePlanDis;

  @NonNull
  public final AppCompatTextView tvActivePlanPayAmount;

  @NonNull
  public final AppCompatTextView tvAmount1;

  @NonNull
  public final AppCompatTextView tvAmountType;

  @NonNull
  public final AppCompatTextView tvBottomCta;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ItemPremiumCreators2LayoutBinding userItemLayout;

  @NonNull
  public final ConstraintLayout videoCont;

  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  @NonNull
  public final View videoSeperator;

  /**
   * Private, so instances come only from bind, which checks every view argument for null first.
   * Arguments follow the field order, so adding a view to the layout means adding it here, in the
   * field list and in bind.
   */
  private ActivityPayWallV7Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView activePlanCont, @NonNull LinearLayout activePlanContBg,
      @NonNull AppCompatImageView activePlanTopBg,
      @NonNull ItemPremiumBenefitsLayoutV3Binding benefitsLayout, @NonNull View buyCtaSep,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull ItemContactUsBinding contactLayout,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout,
      @NonNull ItemPremiumTopCreatorsLayoutBinding creatorsLayout,
      @NonNull ConstraintLayout ctaCont, @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout,
      @NonNull ConstraintLayout imageCont, @NonNull View imageGradient,
      @NonNull TopImgLayoutBinding imgGridCont, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView ivBtnArrow, @NonNull AppCompatImageView ivCtaIcon,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout mainCont,
      @NonNull RecyclerView nonRcvItems, @NonNull RecyclerView rcvPlans,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ItemPremiumSeriesV4LayoutBinding seriesLayout,
      @NonNull UIComponentEmptyStates states, @NonNull ConstraintLayout topCont,
      @NonNull ConstraintLayout topHeaderCont, @NonNull AppCompatTextView tvActivePlanAmount,
      @NonNull AppCompatTextView tvActivePlanDis,
      @NonNull AppCompatTextView tvActivePlanPayAmount, @NonNull AppCompatTextView tvAmount1,
      @NonNull AppCompatTextView tvAmountType, @NonNull AppCompatTextView tvBottomCta,
      @NonNull AppCompatTextView tvBuyNowColor, @NonNull AppCompatTextView tvTitle,
      @NonNull ItemPremiumCreators2LayoutBinding userItemLayout,
      @NonNull ConstraintLayout videoCont, @NonNull UIComponentVideoPlayer2 videoPlayer,
      @NonNull View videoSeperator) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.activePlanCont = activePlanCont;
    this.activePlanContBg = activePlanContBg;
    this.activePlanTopBg = activePlanTopBg;
    this.benefitsLayout = benefitsLayout;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.contactLayout = contactLayout;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.couponLayout = couponLayout;
    this.creatorsLayout = creatorsLayout;
    this.ctaCont = ctaCont;
    this.faqLayout = faqLayout;
    this.imageCont = imageCont;
    this.imageGradient = imageGradient;
    this.imgGridCont = imgGridCont;
    this.ivBack = ivBack;
    this.ivBtnArrow = ivBtnArrow;
    this.ivCtaIcon = ivCtaIcon;
    this.ivImage = ivImage;
    this.mainCont = mainCont;
    this.nonRcvItems = nonRcvItems;
    this.rcvPlans = rcvPlans;
    this.rootContainer = rootContainer;
    this.seriesLayout = seriesLayout;
    this.states = states;
    this.topCont = topCont;
    this.topHeaderCont = topHeaderCont;
    this.tvActivePlanAmount = tvActivePlanAmount;
    this.tvActivePlanDis = tvActivePlanDis;
    this.tvActivePlanPayAmount = tvActivePlanPayAmount;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvTitle = tvTitle;
    this.userItemLayout = userItemLayout;
    this.videoCont = videoCont;
    this.videoPlayer = videoPlayer;
    this.videoSeperator = videoSeperator;
  }

  /**
   * Returns the stored root as a ConstraintLayout, which narrows the View return type of the
   * ViewBinding interface so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater does
   * not turn the root's layout_ attributes into LayoutParams, so the caller must supply layout
   * params when adding the view.
   */
  @NonNull
  public static ActivityPayWallV7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the root is added to it
   * directly. With attachToParent false, parent may be null.
   */
  @NonNull
  public static ActivityPayWallV7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachment is requested. Passing parent with false
    // still lets the inflater build LayoutParams from the layout's layout_ attributes. Attaching
    // below means the returned View is always the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_pay_wall_v7, parent, false);
    // Adding before bind means that a missing view throws only after the root is already in
    // parent's hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, provided rootView is a ConstraintLayout and every listed
   * id exists among its descendants.
   */
  @NonNull
  public static ActivityPayWallV7Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code with break,
    // avoiding a nested if per view. Leaving the block without returning is only possible through
    // a break.
    missingId: {
      id = R.id.activePlanCont;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result's
      // type is inferred from the variable, so a view with this id but another class fails with a
      // cast error rather than returning null.
      MaterialCardView activePlanCont = ViewBindings.findChildViewById(rootView, id);
      if (activePlanCont == null) {
        break missingId;
      }

      id = R.id.activePlanContBg;
      LinearLayout activePlanContBg = ViewBindings.findChildViewById(rootView, id);
      if (activePlanContBg == null) {
        break missingId;
      }

      id = R.id.activePlanTopBg;
      AppCompatImageView activePlanTopBg = ViewBindings.findChildViewById(rootView, id);
      if (activePlanTopBg == null) {
        break missingId;
      }

      // Included layouts are found as plain Views and handed to their own binding class right
      // after the null check, before the next lookup.
      id = R.id.benefitsLayout;
      View benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }
      ItemPremiumBenefitsLayoutV3Binding binding_benefitsLayout = ItemPremiumBenefitsLayoutV3Binding.bind(benefitsLayout);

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

      id = R.id.contactLayout;
      View contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }
      ItemContactUsBinding binding_contactLayout = ItemContactUsBinding.bind(contactLayout);

      id = R.id.couponAppliedSuccessDialog;
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      id = R.id.couponLayout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      CouponsLayoutBinding binding_couponLayout = CouponsLayoutBinding.bind(couponLayout);

      id = R.id.creatorsLayout;
      View creatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorsLayout == null) {
        break missingId;
      }
      ItemPremiumTopCreatorsLayoutBinding binding_creatorsLayout = ItemPremiumTopCreatorsLayoutBinding.bind(creatorsLayout);

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      ItemPremiumTopQuestionsLayoutBinding binding_faqLayout = ItemPremiumTopQuestionsLayoutBinding.bind(faqLayout);

      id = R.id.imageCont;
      ConstraintLayout imageCont = ViewBindings.findChildViewById(rootView, id);
      if (imageCont == null) {
        break missingId;
      }

      id = R.id.imageGradient;
      View imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.imgGridCont;
      View imgGridCont = ViewBindings.findChildViewById(rootView, id);
      if (imgGridCont == null) {
        break missingId;
      }
      TopImgLayoutBinding binding_imgGridCont = TopImgLayoutBinding.bind(imgGridCont);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBtnArrow;
      AppCompatTextView ivBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnArrow == null) {
        break missingId;
      }

      id = R.id.ivCtaIcon;
      AppCompatImageView ivCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // The root is cast rather than searched for, so this field never causes a missing-view
      // error. If the layout root were not a ConstraintLayout, this cast would throw
      // ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seriesLayout;
      View seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }
      ItemPremiumSeriesV4LayoutBinding binding_seriesLayout = ItemPremiumSeriesV4LayoutBinding.bind(seriesLayout);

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

      id = R.id.topHeaderCont;
      ConstraintLayout topHeaderCont = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderCont == null) {
        break missingId;
      }

      id = R.id.tvActivePlanAmount;
      AppCompatTextView tvActivePlanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePlanAmount == null) {
        break missingId;
      }

      id = R.id.tvActivePlanDis;
      AppCompatTextView tvActivePlanDis = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePlanDis == null) {
        break missingId;
      }

      id = R.id.tvActivePlanPayAmount;
      AppCompatTextView tvActivePlanPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePlanPayAmount == null) {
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

      id = R.id.tvBottomCta;
      AppCompatTextView tvBottomCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCta == null) {
        break missingId;
      }

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userItemLayout;
      View userItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (userItemLayout == null) {
        break missingId;
      }
      ItemPremiumCreators2LayoutBinding binding_userItemLayout = ItemPremiumCreators2LayoutBinding.bind(userItemLayout);

      id = R.id.videoCont;
      ConstraintLayout videoCont = ViewBindings.findChildViewById(rootView, id);
      if (videoCont == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The last lookup: control reaches the constructor below only if this one also succeeds.
      id = R.id.videoSeperator;
      View videoSeperator = ViewBindings.findChildViewById(rootView, id);
      if (videoSeperator == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again here, giving the same
      // object as rootContainer, and nested bindings are passed in place of their raw views.
      return new ActivityPayWallV7Binding((ConstraintLayout) rootView, activePlanCont,
          activePlanContBg, activePlanTopBg, binding_benefitsLayout, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, binding_contactLayout, binding_couponAppliedSuccessDialog,
          binding_couponLayout, binding_creatorsLayout, ctaCont, binding_faqLayout, imageCont,
          imageGradient, binding_imgGridCont, ivBack, ivBtnArrow, ivCtaIcon, ivImage, mainCont,
          nonRcvItems, rcvPlans, rootContainer, binding_seriesLayout, states, topCont, topHeaderCont,
          tvActivePlanAmount, tvActivePlanDis, tvActivePlanPayAmount, tvAmount1, tvAmountType,
          tvBottomCta, tvBuyNowColor, tvTitle, binding_userItemLayout, videoCont, videoPlayer,
          videoSeperator);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that integer into package:type/entry form, for example com.elsator.android:id/buyNowBtn if
    // the buy button were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the first missing id are never tried, so fixing one missing view may reveal
    // another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
