/*
 * Gives typed, final access to the views of the activity_pay_wall_prebook layout, whose root must
 * be a ConstraintLayout. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which resolves every required
 * child by id, wraps the faq_layout subtree in its own nested binding, and builds the instance
 * through the private constructor. Lookups stop at the first absent id and report it in a
 * NullPointerException, so a returned binding has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIEmptyState;

/**
 * Every public field is final and set once in the private constructor. Only bind calls that
 * constructor, and only after all lookups succeed, so no field is ever null on a returned
 * instance.
 */
public final class ActivityPayWallPrebookBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as rootCont.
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
  public final ConstraintLayout ctaCont;

  /**
   * Not a view but a nested binding over the faq_layout subtree, so the views inside that subtree
   * are reached as faqLayout's own fields.
   */
  @NonNull
  public final ItemPremiumTopQuestionsLayoutBinding faqLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Despite the iv prefix this is a text view. bind casts whatever carries iv_btn_arrow to
   * AppCompatTextView, so changing that view's class in the layout means changing this field too.
   */
  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivCtaIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatImageView ivSelector;

  @NonNull
  public final AppCompatImageView ivTopImg;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final LinearLayout offCont;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final MaterialCardView planCard;

  @NonNull
  public final FrameLayout planTopLayout;

  /**
   * The layout root under a second name; bind fills it by casting rootView rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootCont;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmount1;

  @NonNull
  public final AppCompatTextView tvAmountType;

  @NonNull
  public final AppCompatTextView tvBottomCta;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvOrigAmount1;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIEmptyState uiState;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityPayWallPrebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buyCtaSep, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull ConstraintLayout ctaCont,
      @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView ivBtnArrow, @NonNull AppCompatImageView ivCtaIcon,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatImageView ivSelector,
      @NonNull AppCompatImageView ivTopImg, @NonNull ConstraintLayout mainCont,
      @NonNull LinearLayout offCont, @NonNull MaterialCardView parentMatCard,
      @NonNull MaterialCardView planCard, @NonNull FrameLayout planTopLayout,
      @NonNull ConstraintLayout rootCont, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmount1,
      @NonNull AppCompatTextView tvAmountType, @NonNull AppCompatTextView tvBottomCta,
      @NonNull AppCompatTextView tvBuyNowColor, @NonNull AppCompatTextView tvOrigAmount1,
      @NonNull AppCompatTextView tvPlanTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull UIEmptyState uiState) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ctaCont = ctaCont;
    this.faqLayout = faqLayout;
    this.innerLayout = innerLayout;
    this.ivBack = ivBack;
    this.ivBtnArrow = ivBtnArrow;
    this.ivCtaIcon = ivCtaIcon;
    this.ivSelected = ivSelected;
    this.ivSelector = ivSelector;
    this.ivTopImg = ivTopImg;
    this.mainCont = mainCont;
    this.offCont = offCont;
    this.parentMatCard = parentMatCard;
    this.planCard = planCard;
    this.planTopLayout = planTopLayout;
    this.rootCont = rootCont;
    this.titleCont = titleCont;
    this.tvAmount = tvAmount;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvOrigAmount1 = tvOrigAmount1;
    this.tvPlanTitle = tvPlanTitle;
    this.tvTitle = tvTitle;
    this.uiState = uiState;
  }

  /**
   * Satisfies ViewBinding by returning the root handed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; placing it is left to the caller.
   */
  @NonNull
  public static ActivityPayWallPrebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallPrebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, and
    // bind always receives the view it expects. Passing parent still lets the inflater build
    // layout params from it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_pay_wall_prebook, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one not found under rootView. For example,
   * if both iv_back and tv_title are absent, only iv_back is reported because it is looked up
   * first. A view that is found but has another class fails with ClassCastException at its
   * assignment instead.
   */
  @NonNull
  public static ActivityPayWallPrebookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.buy_cta_sep;
      // findChildViewById searches below the root, not the root itself. If rootView is not a
      // ViewGroup, every lookup fails, and buy_cta_sep is the id reported.
      View buyCtaSep = ViewBindings.findChildViewById(rootView, id);
      if (buyCtaSep == null) {
        break missingId;
      }

      id = R.id.buy_now_btn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.buy_now_btn_inner_cont;
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      id = R.id.cta_cont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.faq_layout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found, so the included layout's
      // own required views are checked before the lookups that follow.
      ItemPremiumTopQuestionsLayoutBinding binding_faqLayout = ItemPremiumTopQuestionsLayoutBinding.bind(faqLayout);

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_arrow;
      AppCompatTextView ivBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnArrow == null) {
        break missingId;
      }

      id = R.id.iv_cta_icon;
      AppCompatImageView ivCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      AppCompatImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      AppCompatImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.main_cont;
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.off_cont;
      LinearLayout offCont = ViewBindings.findChildViewById(rootView, id);
      if (offCont == null) {
        break missingId;
      }

      id = R.id.parent_mat_card;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.plan_card;
      MaterialCardView planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.plan_top_layout;
      FrameLayout planTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTopLayout == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, so it is taken by a direct cast. A root that
      // is not a ConstraintLayout throws ClassCastException here, before title_cont is checked.
      ConstraintLayout rootCont = (ConstraintLayout) rootView;

      id = R.id.title_cont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_1;
      AppCompatTextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_amount_type;
      AppCompatTextView tvAmountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountType == null) {
        break missingId;
      }

      id = R.id.tv_bottom_cta;
      AppCompatTextView tvBottomCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCta == null) {
        break missingId;
      }

      id = R.id.tv_buy_now_color;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tv_orig_amount_1;
      AppCompatTextView tvOrigAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_plan_title;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ui_state;
      UIEmptyState uiState = ViewBindings.findChildViewById(rootView, id);
      if (uiState == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and rootCont return one
      // object.
      return new ActivityPayWallPrebookBinding((ConstraintLayout) rootView, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, ctaCont, binding_faqLayout, innerLayout, ivBack, ivBtnArrow, ivCtaIcon,
          ivSelected, ivSelector, ivTopImg, mainCont, offCont, parentMatCard, planCard, planTopLayout,
          rootCont, titleCont, tvAmount, tvAmount1, tvAmountType, tvBottomCta, tvBuyNowColor,
          tvOrigAmount1, tvPlanTitle, tvTitle, uiState);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which lets the
    // message point at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
