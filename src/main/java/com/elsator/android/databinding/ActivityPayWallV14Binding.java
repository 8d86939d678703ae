/*
 * Maps the views of R.layout.activity_pay_wall_v14 onto typed, final fields. inflate builds the
 * tree detached, optionally adds it to a parent, and then calls bind. bind resolves each required
 * child by id in a fixed order and throws on the first id it cannot find. For the three included
 * layouts, bind passes the found view to that layout's own binding class and stores the result.
 * Those nested bind calls run in the middle of the lookup sequence, so any exception they raise
 * leaves this method before the later ids are checked.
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
import com.elsator.android.views.widgets.ElsatorMotionLayout;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;

/**
 * Holds the views of R.layout.activity_pay_wall_v14, whose root is a ElsatorMotionLayout. Three
 * children are included layouts and are exposed as their own bindings, not as views.
 */
public final class ActivityPayWallV14Binding implements ViewBinding {
  /**
   * Same object as rootContainer. getRoot hands it out typed as ElsatorMotionLayout.
   */
  @NonNull
  private final ElsatorMotionLayout rootView;

  /**
   * Typed only as View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  /**
   * Stores what CouponsAppliedSuccessLayoutBinding.bind returned for the view found under this id,
   * so the included views are reached through this object rather than searched from here.
   */
  @NonNull
  public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

  @NonNull
  public final CouponsLayoutBinding couponLayout;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final ItemPremiumTopQuestionsLayoutBinding faqLayout;

  /**
   * Typed as AppCompatTextView, so the view under this id must be a text view or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivCtaIcon;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final RecyclerView rcvPlans;

  /**
   * Never searched for: bind sets it to the root, the same reference as rootView.
   */
  @NonNull
  public final ElsatorMotionLayout rootContainer;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final AppCompatTextView tvAmount1;

  @NonNull
  public final AppCompatTextView tvAmountType;

  @NonNull
  public final AppCompatTextView tvAutopayTitle;

  @NonNull
  public final AppCompatTextView tvBottomCta;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopSubTitle;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final UIComponentVideoPlayer4 videoPlayer;

  /**
   * Private, so instances come only from bind. By the time it runs, the three nested bindings have
   * been built and every child view has been found.
   */
  private ActivityPayWallV14Binding(@NonNull ElsatorMotionLayout rootView, @NonNull View buyCtaSep,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout, @NonNull ConstraintLayout ctaCont,
      @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout,
      @NonNull AppCompatTextView ivBtnArrow, @NonNull AppCompatImageView ivCtaIcon,
      @NonNull ConstraintLayout mainCont, @NonNull RecyclerView rcvPlans,
      @NonNull ElsatorMotionLayout rootContainer, @NonNull UIComponentEmptyStates states,
      @NonNull MaterialCardView topCard, @NonNull AppCompatTextView tvAmount1,
      @NonNull AppCompatTextView tvAmountType, @NonNull AppCompatTextView tvAutopayTitle,
      @NonNull AppCompatTextView tvBottomCta, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTopSubTitle, @NonNull AppCompatTextView tvTopTitle,
      @NonNull UIComponentVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.couponLayout = couponLayout;
    this.ctaCont = ctaCont;
    this.faqLayout = faqLayout;
    this.ivBtnArrow = ivBtnArrow;
    this.ivCtaIcon = ivCtaIcon;
    this.mainCont = mainCont;
    this.rcvPlans = rcvPlans;
    this.rootContainer = rootContainer;
    this.states = states;
    this.topCard = topCard;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvAutopayTitle = tvAutopayTitle;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvDiscount = tvDiscount;
    this.tvTitle = tvTitle;
    this.tvTopSubTitle = tvTopSubTitle;
    this.tvTopTitle = tvTopTitle;
    this.videoPlayer = videoPlayer;
  }

  /**
   * The narrower return type is allowed because it overrides ViewBinding's View-returning getRoot,
   * so callers holding this class get the ElsatorMotionLayout without a cast.
   */
  @Override
  @NonNull
  public ElsatorMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallV14Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no container layout params and is not attached; placing
    // getRoot() in the hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachment it would return the parent and
    // bind would then search the wrong tree. The parent here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_pay_wall_v14, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // May throw for a missing id after the root has already joined parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallV14Binding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set, for the error message below.
    int id;
    // Ids are tried in a fixed order and the first null ends the search, so when several views are
    // absent only the first is named. Only a break reaches the code after the block.
    missingId: {
      id = R.id.buyCtaSep;
      // A plain View type means only the id has to match, not a particular widget class.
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
      // The included layout's root is found like any other child and checked for null first, so
      // the nested bind below never receives null.
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      // Runs before couponLayout and every later id is looked up. An exception thrown here
      // propagates out of bind unchanged.
      CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      id = R.id.couponLayout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      // Same pattern as the dialog above: the found root is bound by its own class, and only that
      // binding is kept.
      CouponsLayoutBinding binding_couponLayout = CouponsLayoutBinding.bind(couponLayout);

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
      // The last of the three nested binds. Its result, not the view, goes to the faqLayout field.
      ItemPremiumTopQuestionsLayoutBinding binding_faqLayout = ItemPremiumTopQuestionsLayoutBinding.bind(faqLayout);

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

      // Not looked up: this is the root itself. The cast throws ClassCastException if the layout
      // root is not a ElsatorMotionLayout. id keeps its last value, which does no harm because no
      // break follows.
      ElsatorMotionLayout rootContainer = (ElsatorMotionLayout) rootView;

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.topCard;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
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

      id = R.id.tvAutopayTitle;
      AppCompatTextView tvAutopayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutopayTitle == null) {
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

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopSubTitle;
      AppCompatTextView tvTopSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      UIComponentVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for rootContainer, so both
      // fields refer to one object. The three include arguments are bindings, not views.
      return new ActivityPayWallV14Binding((ElsatorMotionLayout) rootView, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, binding_couponAppliedSuccessDialog, binding_couponLayout, ctaCont,
          binding_faqLayout, ivBtnArrow, ivCtaIcon, mainCont, rcvPlans,
          (ElsatorMotionLayout) rootView, states, topCard, tvAmount1, tvAmountType, tvAutopayTitle,
          tvBottomCta, tvBuyNowColor, tvDiscount, tvTitle, tvTopSubTitle, tvTopTitle, videoPlayer);
    }
    // Reached only through a break. getResourceName turns the recorded id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that guard against a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
