/*
 * Gives typed access to the views of the layout R.layout.activity_pay_wall_v8. Control runs one
 * way: either inflate overload ends in bind, bind looks up every required view under the root and
 * hands them all to the private constructor, and the caller gets an object whose final fields
 * never change. Included sublayouts are not unpacked here: bind finds each include's top view and
 * passes it to that include's own binding class. If any required view is absent, no object is
 * built and bind throws, naming the first id that failed.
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
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;

/**
 * Objects are made only by bind, since the constructor is private, so every instance holds a
 * reference for each required view, with none left null. Callers keep one instance per inflated
 * layout and read fields instead of calling findViewById again.
 */
public final class ActivityPayWallV8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView activePlanCont;

  @NonNull
  public final LinearLayout activePlanContBg;

  @NonNull
  public final AppCompatImageView activePlanTopBg;

  @NonNull
  public final ConstraintLayout bannerCont;

  @NonNull
  public final ViewPager2 banners;

  /**
   * Included sublayouts such as this one are held as their own binding objects, not as raw views.
   * Their inner views are reached through the nested binding, for example benefitsLayout.getRoot()
   * for the include's top view.
   */
  @NonNull
  public final ItemPremiumBenefitsLayoutV3Binding benefitsLayout;

  /**
   * This field is typed as plain View, so bind accepts any view class under its id and the cast at
   * lookup cannot fail.
   */
  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  /**
   * This is a nested binding, built in bind from the view found under R.id.contactLayout. Its own
   * bind may throw if a view inside the include is absent.
   */
  @NonNull
  public final ItemContactUsBinding contactLayout;

  /**
   * This is a nested binding, like the other include fields. Whether the sublayout is shown or
   * hidden is left to the caller; binding only finds it.
   */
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
  public final LinearLayout hourCont;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * This field is declared as AppCompatTextView, and bind looks it up with that type. A change of
   * the view class in the layout must be matched here, or the lookup fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivCtaIcon;

  @NonNull
  public final AppCompatImageView ivTopImg;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final LinearLayout minCont;

  @NonNull
  public final RecyclerView nonRcvItems;

  @NonNull
  public final RecyclerView rcvPlans;

  /**
   * This is the same object as rootView. bind takes it by casting the root, not by searching for
   * an id, so it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootCont;

  @NonNull
  public final LinearLayout secCont;

  /**
   * This is a nested binding for an included sublayout, built in bind after the lookup of
   * R.id.seriesLayout succeeds.
   */
  @NonNull
  public final ItemPremiumSeriesV4LayoutBinding seriesLayout;

  /**
   * This is a custom widget found by id like the others. Only its type is checked here; nothing
   * about its state is set during binding.
   */
  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout timerCont;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvActivePlanAmount;

  @NonNull
  public final AppCompatTextView tvActivePlanDis;

  @NonNull
  public final AppCompatTextView tvActivePlanPayAmount;

  @NonNull
  public final AppCompatTextView tvAdjustedPrice;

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
  public final AppCompatTextView tvHourLabel;

  @NonNull
  public final AppCompatTextView tvHours;

  @NonNull
  public final AppCompatTextView tvMinutes;

  @NonNull
  public final AppCompatTextView tvMinutesLabel;

  @NonNull
  public final AppCompatTextView tvSeconds;

  @NonNull
  public final AppCompatTextView tvSecondsLabel;

  @NonNull
  public final AppCompatTextView tvTimeSep1;

  @NonNull
  public final AppCompatTextView tvTimeSep2;

  @NonNull
  public final AppCompatTextView tvTimerTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  /**
   * This is a nested binding, and the last include bound in bind's lookup order.
   */
  @NonNull
  public final ItemPremiumCreators2LayoutBinding userItemLayout;

  @NonNull
  public final ConstraintLayout videoCont;

  /**
   * This is the last view looked up in bind. If any earlier lookup fails, this one never runs.
   */
  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * The constructor only stores references and does no checks of its own. It relies on bind having
   * rejected every null before calling it, which is why it stays private.
   */
  private ActivityPayWallV8Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView activePlanCont, @NonNull LinearLayout activePlanContBg,
      @NonNull AppCompatImageView activePlanTopBg, @NonNull ConstraintLayout bannerCont,
      @NonNull ViewPager2 banners, @NonNull ItemPremiumBenefitsLayoutV3Binding benefitsLayout,
      @NonNull View buyCtaSep, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull ItemContactUsBinding contactLayout,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout,
      @NonNull ItemPremiumTopCreatorsLayoutBinding creatorsLayout, @NonNull ConstraintLayout ctaCont,
      @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout, @NonNull LinearLayout hourCont,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView ivBtnArrow,
      @NonNull AppCompatImageView ivCtaIcon, @NonNull AppCompatImageView ivTopImg,
      @NonNull ConstraintLayout mainCont, @NonNull LinearLayout minCont,
      @NonNull RecyclerView nonRcvItems, @NonNull RecyclerView rcvPlans,
      @NonNull ConstraintLayout rootCont, @NonNull LinearLayout secCont,
      @NonNull ItemPremiumSeriesV4LayoutBinding seriesLayout,
      @NonNull UIComponentEmptyStates states, @NonNull ConstraintLayout timerCont,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvActivePlanAmount,
      @NonNull AppCompatTextView tvActivePlanDis, @NonNull AppCompatTextView tvActivePlanPayAmount,
      @NonNull AppCompatTextView tvAdjustedPrice, @NonNull AppCompatTextView tvAmount1,
      @NonNull AppCompatTextView tvAmountType, @NonNull AppCompatTextView tvAutopayTitle,
      @NonNull AppCompatTextView tvBottomCta, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvHourLabel,
      @NonNull AppCompatTextView tvHours, @NonNull AppCompatTextView tvMinutes,
      @NonNull AppCompatTextView tvMinutesLabel, @NonNull AppCompatTextView tvSeconds,
      @NonNull AppCompatTextView tvSecondsLabel, @NonNull AppCompatTextView tvTimeSep1,
      @NonNull AppCompatTextView tvTimeSep2, @NonNull AppCompatTextView tvTimerTitle,
      @NonNull AppCompatTextView tvTitle1,
      @NonNull ItemPremiumCreators2LayoutBinding userItemLayout, @NonNull ConstraintLayout videoCont,
      @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.activePlanCont = activePlanCont;
    this.activePlanContBg = activePlanContBg;
    this.activePlanTopBg = activePlanTopBg;
    this.bannerCont = bannerCont;
    this.banners = banners;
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
    this.hourCont = hourCont;
    this.ivBack = ivBack;
    this.ivBtnArrow = ivBtnArrow;
    this.ivCtaIcon = ivCtaIcon;
    this.ivTopImg = ivTopImg;
    this.mainCont = mainCont;
    this.minCont = minCont;
    this.nonRcvItems = nonRcvItems;
    this.rcvPlans = rcvPlans;
    this.rootCont = rootCont;
    this.secCont = secCont;
    this.seriesLayout = seriesLayout;
    this.states = states;
    this.timerCont = timerCont;
    this.topCont = topCont;
    this.tvActivePlanAmount = tvActivePlanAmount;
    this.tvActivePlanDis = tvActivePlanDis;
    this.tvActivePlanPayAmount = tvActivePlanPayAmount;
    this.tvAdjustedPrice = tvAdjustedPrice;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvAutopayTitle = tvAutopayTitle;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvDiscount = tvDiscount;
    this.tvHourLabel = tvHourLabel;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvMinutesLabel = tvMinutesLabel;
    this.tvSeconds = tvSeconds;
    this.tvSecondsLabel = tvSecondsLabel;
    this.tvTimeSep1 = tvTimeSep1;
    this.tvTimeSep2 = tvTimeSep2;
    this.tvTimerTitle = tvTimerTitle;
    this.tvTitle1 = tvTitle1;
    this.userItemLayout = userItemLayout;
    this.videoCont = videoCont;
    this.videoPlayer = videoPlayer;
  }

  /**
   * The return type narrows the ViewBinding contract from View to ConstraintLayout. The cast in
   * bind guarantees it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches by itself. With true it would
    // return the parent instead of the layout's own root, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_pay_wall_v8, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Attaching happens before bind, so a bind failure leaves the root already added to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated layout with every required id present yields a binding. Otherwise bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallV8Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block can be left early only through a break, because its final statement returns.
    // Reaching the code after the block therefore means id still holds the value set just before
    // the lookup that came back null.
    missingId: {
      // Lookups run in this fixed sequence, and the first null stops the search. If both tvHours
      // and tvMinutes were absent, only tvHours would be reported, since its lookup comes first.
      id = R.id.activePlanCont;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. The
      // generic result is cast to the declared type at this assignment, so a view of another class
      // under the id throws ClassCastException instead of giving null.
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

      id = R.id.bannerCont;
      ConstraintLayout bannerCont = ViewBindings.findChildViewById(rootView, id);
      if (bannerCont == null) {
        break missingId;
      }

      id = R.id.banners;
      ViewPager2 banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = R.id.benefitsLayout;
      // An include is found as a plain View first, so its top view can be of any class. Only after
      // the null check is it handed to the nested binding.
      View benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the include. A view absent there throws from
      // that call, with the include's missing id, before the outer lookups go on.
      ItemPremiumBenefitsLayoutV3Binding benefitsLayoutBinding = ItemPremiumBenefitsLayoutV3Binding.bind(benefitsLayout);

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
      // This follows the same two-step pattern: check the include's top view for null, then bind
      // its contents.
      ItemContactUsBinding contactLayoutBinding = ItemContactUsBinding.bind(contactLayout);

      id = R.id.couponAppliedSuccessDialog;
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      // The nested binding is built before the remaining outer lookups. So a failure inside this
      // include is reported even when later outer views are also absent.
      CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialogBinding = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      id = R.id.couponLayout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      CouponsLayoutBinding couponLayoutBinding = CouponsLayoutBinding.bind(couponLayout);

      id = R.id.creatorsLayout;
      View creatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorsLayout == null) {
        break missingId;
      }
      // If the creators include is found but its inner layout lacks a view, the exception comes
      // from the nested binding, not from the message after this block.
      ItemPremiumTopCreatorsLayoutBinding creatorsLayoutBinding = ItemPremiumTopCreatorsLayoutBinding.bind(creatorsLayout);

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
      // The FAQ include is bound here, and it is the last include before the run of plain view
      // lookups.
      ItemPremiumTopQuestionsLayoutBinding faqLayoutBinding = ItemPremiumTopQuestionsLayoutBinding.bind(faqLayout);

      id = R.id.hourCont;
      LinearLayout hourCont = ViewBindings.findChildViewById(rootView, id);
      if (hourCont == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBtnArrow;
      // This view is looked up as AppCompatTextView, matching its field type.
      AppCompatTextView ivBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnArrow == null) {
        break missingId;
      }

      id = R.id.ivCtaIcon;
      AppCompatImageView ivCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIcon == null) {
        break missingId;
      }

      id = R.id.ivTopImg;
      AppCompatImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.mainCont;
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.minCont;
      LinearLayout minCont = ViewBindings.findChildViewById(rootView, id);
      if (minCont == null) {
        break missingId;
      }

      id = R.id.nonRcvItems;
      // Two RecyclerViews are looked up in sequence. Binding gives only the views; adapters and
      // layout managers must be set afterwards by the caller.
      RecyclerView nonRcvItems = ViewBindings.findChildViewById(rootView, id);
      if (nonRcvItems == null) {
        break missingId;
      }

      id = R.id.rcvPlans;
      RecyclerView rcvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlans == null) {
        break missingId;
      }

      // The root is cast without any check or id lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after every earlier lookup has already passed.
      ConstraintLayout rootCont = (ConstraintLayout) rootView;

      id = R.id.secCont;
      LinearLayout secCont = ViewBindings.findChildViewById(rootView, id);
      if (secCont == null) {
        break missingId;
      }

      id = R.id.seriesLayout;
      View seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }
      // The seriesLayout include is bound the same way as the earlier includes, between secCont
      // and states in the lookup order.
      ItemPremiumSeriesV4LayoutBinding seriesLayoutBinding = ItemPremiumSeriesV4LayoutBinding.bind(seriesLayout);

      id = R.id.states;
      // A custom widget is looked up the same way as a platform view. The declared type must match
      // the class used in the layout.
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.timerCont;
      ConstraintLayout timerCont = ViewBindings.findChildViewById(rootView, id);
      if (timerCont == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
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

      id = R.id.tvAdjustedPrice;
      AppCompatTextView tvAdjustedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedPrice == null) {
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

      id = R.id.tvHourLabel;
      AppCompatTextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHourLabel == null) {
        break missingId;
      }

      // The hour, minute and second views and their labels are found one after another. Any single
      // absent view among them stops binding with that view's id.
      id = R.id.tvHours;
      AppCompatTextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      AppCompatTextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvMinutesLabel;
      AppCompatTextView tvMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesLabel == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      AppCompatTextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tvSecondsLabel;
      AppCompatTextView tvSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsLabel == null) {
        break missingId;
      }

      // Both separator views are required. A layout holding only one of them fails at whichever
      // comes first in this sequence.
      id = R.id.tvTimeSep1;
      AppCompatTextView tvTimeSep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSep1 == null) {
        break missingId;
      }

      id = R.id.tvTimeSep2;
      AppCompatTextView tvTimeSep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSep2 == null) {
        break missingId;
      }

      id = R.id.tvTimerTitle;
      AppCompatTextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.userItemLayout;
      View userItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (userItemLayout == null) {
        break missingId;
      }
      // This is the last nested binding. After it, only videoCont and videoPlayer remain before
      // construction.
      ItemPremiumCreators2LayoutBinding userItemLayoutBinding = ItemPremiumCreators2LayoutBinding.bind(userItemLayout);

      id = R.id.videoCont;
      ConstraintLayout videoCont = ViewBindings.findChildViewById(rootView, id);
      if (videoCont == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // This is the final lookup, and success here means every required view was found.
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootCont, so both fields refer to
      // the same ConstraintLayout. The argument order must match the constructor's parameter list
      // exactly, since many parameters share a type and a swap would still compile.
      return new ActivityPayWallV8Binding((ConstraintLayout) rootView, activePlanCont,
          activePlanContBg, activePlanTopBg, bannerCont, banners, benefitsLayoutBinding, buyCtaSep,
          buyNowBtn, buyNowBtnInnerCont, contactLayoutBinding, couponAppliedSuccessDialogBinding,
          couponLayoutBinding, creatorsLayoutBinding, ctaCont, faqLayoutBinding, hourCont, ivBack,
          ivBtnArrow, ivCtaIcon, ivTopImg, mainCont, minCont, nonRcvItems, rcvPlans, rootCont,
          secCont, seriesLayoutBinding, states, timerCont, topCont, tvActivePlanAmount,
          tvActivePlanDis, tvActivePlanPayAmount, tvAdjustedPrice, tvAmount1, tvAmountType,
          tvAutopayTitle, tvBottomCta, tvBuyNowColor, tvDiscount, tvHourLabel, tvHours, tvMinutes,
          tvMinutesLabel, tvSeconds, tvSecondsLabel, tvTimeSep1, tvTimeSep2, tvTimerTitle,
          tvTitle1, userItemLayoutBinding, videoCont, videoPlayer);
    }
    // This runs only after a break. Resources.getResourceName gives a name in the
    // package:type/entry form, so an absent tvHours would be reported as
    // com.elsator.android:id/tvHours.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null. Callers therefore get either a
    // complete binding or an exception, and never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
