/*
 * Inflates the paywall screen layout and collects the views it needs into one holder object. The
 * static inflate method looks up a fixed list of IDs, either under the inflated root or under an
 * included section. Views from each included section are first wrapped in that section's own
 * binding object, and then everything goes to the constructor. If any lookup comes back null,
 * control leaves a labeled block and a NullPointerException naming the missing ID is thrown, so
 * inflate either returns a binding whose views were all found or returns nothing. getRoot hands
 * out the top-level view for display.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;
import com.elsator.android.views.widgets.scroller.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Holds final references to the paywall views. inflate verifies each lookup before calling the
 * constructor, but the constructor itself stores whatever it is given without checks.
 */
public final class ActivityPayWallBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, cast to ConstraintLayout by inflate; getRoot returns
   * it.
   */
  public final ConstraintLayout rootView;

  public final ViewPager2 banners;

  /**
   * Sub-binding for the benefits section, built in inflate from that section's root, its options
   * list and its title.
   */
  public final BenefitsLayoutBinding benefitsLayout;

  public final View buyCtaSep;

  public final MaterialCardView buyNowBtn;

  /**
   * Sub-binding for the contact section, built from its root, the input field, the input card, the
   * send button and the email text.
   */
  public final ContactLayoutBinding contactLayout;

  /**
   * Sub-binding for the coupon-applied dialog section, holding its root plus two texts found
   * inside it.
   */
  public final CouponAppliedDialogBinding couponAppliedSuccessDialog;

  /**
   * Sub-binding for the coupon section, holding thirteen views of that section, its root included,
   * all found under couponLayout by inflate.
   */
  public final CouponBinding couponLayout;

  /**
   * Sub-binding for the creators section, holding its root, its CustomRecyclerView list and its
   * title.
   */
  public final CreatorsLayoutBinding creatorsLayout;

  public final ConstraintLayout ctaCont;

  /**
   * Binding for the FAQ section, produced by FaqsBinding.bind rather than assembled view by view
   * in inflate.
   */
  public final FaqsBinding faqLayout;

  public final LinearLayout hourCont;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivCtaIcon;

  public final AppCompatImageView ivTopImg;

  public final ConstraintLayout mainCont;

  public final LinearLayout minCont;

  public final RecyclerView rcvPlans;

  public final LinearLayout secCont;

  /**
   * Sub-binding for the series section, holding its root, its CustomRecyclerView list and its
   * section title.
   */
  public final SeriesLayoutBinding seriesLayout;

  public final UIComponentEmptyStates states;

  public final ConstraintLayout timerCont;

  public final AppCompatTextView tvAmount1;

  public final AppCompatTextView tvAmountType;

  public final AppCompatTextView tvAutopayTitle;

  public final AppCompatTextView tvBottomCta;

  public final AppCompatTextView tvBuyNowColor;

  public final AppCompatTextView tvHours;

  public final AppCompatTextView tvMinutes;

  public final AppCompatTextView tvMinutesLabel;

  public final AppCompatTextView tvSeconds;

  public final AppCompatTextView tvTimeSep1;

  public final AppCompatTextView tvTimeSep2;

  public final AppCompatTextView tvTimerTitle;

  public final AppCompatTextView tvTitle1;

  /**
   * Sub-binding for the user item section, holding its root, the dots indicator, a title and the
   * auto-scrolling pager.
   */
  public final UserItemLayoutBinding userItemLayout;

  public final ConstraintLayout videoCont;

  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Assigns each argument to the matching field, with no null or type checks. Only inflate
   * guarantees that the views exist and come from a single inflated tree.
   */
  public ActivityPayWallBinding(ConstraintLayout rootView, ViewPager2 banners,
      BenefitsLayoutBinding benefitsLayout, View buyCtaSep,
      MaterialCardView buyNowBtn, ContactLayoutBinding contactLayout,
      CouponAppliedDialogBinding couponAppliedSuccessDialog,
      CouponBinding couponLayout, CreatorsLayoutBinding creatorsLayout,
      ConstraintLayout ctaCont, FaqsBinding faqLayout,
      LinearLayout hourCont, AppCompatImageView ivBack,
      AppCompatImageView ivCtaIcon, AppCompatImageView ivTopImg,
      ConstraintLayout mainCont, LinearLayout minCont,
      RecyclerView rcvPlans, LinearLayout secCont,
      SeriesLayoutBinding seriesLayout, UIComponentEmptyStates states,
      ConstraintLayout timerCont, AppCompatTextView tvAmount1,
      AppCompatTextView tvAmountType, AppCompatTextView tvAutopayTitle,
      AppCompatTextView tvBottomCta, AppCompatTextView tvBuyNowColor,
      AppCompatTextView tvHours, AppCompatTextView tvMinutes,
      AppCompatTextView tvMinutesLabel, AppCompatTextView tvSeconds,
      AppCompatTextView tvTimeSep1, AppCompatTextView tvTimeSep2,
      AppCompatTextView tvTimerTitle, AppCompatTextView tvTitle1,
      UserItemLayoutBinding userItemLayout, ConstraintLayout videoCont,
      UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.banners = banners;
    this.benefitsLayout = benefitsLayout;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.contactLayout = contactLayout;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.couponLayout = couponLayout;
    this.creatorsLayout = creatorsLayout;
    this.ctaCont = ctaCont;
    this.faqLayout = faqLayout;
    this.hourCont = hourCont;
    this.ivBack = ivBack;
    this.ivCtaIcon = ivCtaIcon;
    this.ivTopImg = ivTopImg;
    this.mainCont = mainCont;
    this.minCont = minCont;
    this.rcvPlans = rcvPlans;
    this.secCont = secCont;
    this.seriesLayout = seriesLayout;
    this.states = states;
    this.timerCont = timerCont;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvAutopayTitle = tvAutopayTitle;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvMinutesLabel = tvMinutesLabel;
    this.tvSeconds = tvSeconds;
    this.tvTimeSep1 = tvTimeSep1;
    this.tvTimeSep2 = tvTimeSep2;
    this.tvTimerTitle = tvTimerTitle;
    this.tvTitle1 = tvTitle1;
    this.userItemLayout = userItemLayout;
    this.videoCont = videoCont;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Satisfies ViewBinding. For a binding built by inflate, this is the top of the inflated tree.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one pass. The lookups run in a fixed order inside the
   * labeled block. The first null result ends the block and falls through to the throw, so later
   * IDs are never checked and at most one missing ID is reported per call.
   */
  public static ActivityPayWallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Because attachToRoot is false, the returned view is the layout's own root, not parent. When
    // parent is non-null, LayoutInflater only uses it to build the root's layout params; adding
    // the view to a parent is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_pay_wall_v8, parent, false);
    // Set just before each lookup. After a break it still holds the ID that came back null, which
    // is what the error message reports.
    int id;
    // View whose resources are used to name a missing ID; switches to the included layout while its children are looked up
    View idOwner = rootView;
    // Labeled block used as an early exit: every break below skips the return and lands on the
    // error path after the block.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of the given view, not the view
      // itself. It returns the first match in child order, or null when no descendant has the ID.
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

      // Included sections are fetched as plain View first. Their children are searched under them,
      // and the root is cast only when the sub-binding needs it.
      id = R.id.benefitsLayout;
      View benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }
      idOwner = benefitsLayout;

      // Children of an included section are searched under that section's view. An ID that also
      // exists elsewhere on the screen therefore resolves to the copy inside this section.
      id = R.id.benefitsBg;
      ConstraintLayout benefitsBg = ViewBindings.findChildViewById(benefitsLayout, id);
      if (benefitsBg == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(benefitsLayout, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(benefitsLayout, id);
      if (rcvOptions == null) {
        break missingId;
      }
      // Cast to the section's root type. If the included layout's root is not a ConstraintLayout,
      // this throws ClassCastException, which does not go through the missing-ID message below.
      ConstraintLayout benefitsRoot = (ConstraintLayout) benefitsLayout;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(benefitsLayout, id);
      if (tvTitle == null) {
        break missingId;
      }
      // benefitsBg and imgCard are required as well: the lookups above stop inflate if either is
      // absent, even though only the root, the options list and the title go into this
      // sub-binding.
      BenefitsLayoutBinding binding_benefitsLayout = new BenefitsLayoutBinding(benefitsRoot,
          rcvOptions, tvTitle);
      // Reset before the outer-root lookups resume, so a later missing ID is named through
      // rootView rather than through the finished section.
      idOwner = rootView;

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

      // A missing inner container fails inflate just as a missing field view would. Every ID in
      // this block is equally mandatory.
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
      // The root is cast before the contact children are searched. A wrong root type therefore
      // fails with ClassCastException before any missing-ID error for this section.
      ConstraintLayout contactRoot = (ConstraintLayout) contactLayout;
      idOwner = contactLayout;

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(contactLayout, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputCard;
      MaterialCardView inputCard = ViewBindings.findChildViewById(contactLayout, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      MaterialButton sendMessage = ViewBindings.findChildViewById(contactLayout, id);
      if (sendMessage == null) {
        break missingId;
      }

      // R.id.topCont also appears under the series section and at the outer root. Searching under
      // contactLayout confines this lookup to the copy inside the contact section.
      id = R.id.topCont;
      ConstraintLayout contactTopCont = ViewBindings.findChildViewById(contactLayout, id);
      if (contactTopCont == null) {
        break missingId;
      }

      id = R.id.tvAnyQuestion;
      AppCompatTextView tvAnyQuestion = ViewBindings.findChildViewById(contactLayout, id);
      if (tvAnyQuestion == null) {
        break missingId;
      }

      id = R.id.tvEmailUs;
      AppCompatTextView tvEmailUs = ViewBindings.findChildViewById(contactLayout, id);
      if (tvEmailUs == null) {
        break missingId;
      }
      // Five views go into the contact sub-binding. tvAnyQuestion and this section's topCont must
      // still exist for inflate to reach this point.
      ContactLayoutBinding binding_contactLayout = new ContactLayoutBinding(contactRoot, input,
          inputCard, sendMessage, tvEmailUs);
      idOwner = rootView;

      id = R.id.couponAppliedSuccessDialog;
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      idOwner = couponAppliedSuccessDialog;

      // All six lookups in this section must succeed. Only the two texts, together with the cast
      // root, reach the dialog sub-binding.
      id = R.id.innerCouponAppliedLayout;
      ConstraintLayout innerCouponAppliedLayout = ViewBindings.findChildViewById(couponAppliedSuccessDialog, id);
      if (innerCouponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(couponAppliedSuccessDialog, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ltRays;
      LottieAnimationView ltRays = ViewBindings.findChildViewById(couponAppliedSuccessDialog, id);
      if (ltRays == null) {
        break missingId;
      }

      id = R.id.topCouponAppliedLayout;
      ConstraintLayout topCouponAppliedLayout = ViewBindings.findChildViewById(couponAppliedSuccessDialog, id);
      if (topCouponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.tvAmountSaved1;
      AppCompatTextView tvAmountSaved1 = ViewBindings.findChildViewById(couponAppliedSuccessDialog, id);
      if (tvAmountSaved1 == null) {
        break missingId;
      }

      id = R.id.tvAppliedTitle;
      AppCompatTextView tvAppliedTitle = ViewBindings.findChildViewById(couponAppliedSuccessDialog, id);
      if (tvAppliedTitle == null) {
        break missingId;
      }
      // Here the root is cast after the child lookups, unlike in the benefits and contact
      // sections. A missing child is therefore reported before any mismatch in the root's type.
      CouponAppliedDialogBinding binding_couponAppliedSuccessDialog = new CouponAppliedDialogBinding(
          (ConstraintLayout) couponAppliedSuccessDialog, tvAmountSaved1, tvAppliedTitle);
      idOwner = rootView;

      id = R.id.couponLayout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      idOwner = couponLayout;

      // couponCodeCont and couponContBg are required for inflate to succeed, but they are not
      // among the thirteen views the coupon sub-binding receives.
      id = R.id.couponCodeCont;
      LinearLayout couponCodeCont = ViewBindings.findChildViewById(couponLayout, id);
      if (couponCodeCont == null) {
        break missingId;
      }

      id = R.id.couponContBg;
      LinearLayout couponContBg = ViewBindings.findChildViewById(couponLayout, id);
      if (couponContBg == null) {
        break missingId;
      }

      id = R.id.couponFailedAppliedState;
      LinearLayout couponFailedAppliedState = ViewBindings.findChildViewById(couponLayout, id);
      if (couponFailedAppliedState == null) {
        break missingId;
      }

      id = R.id.couponSuccessAppliedState;
      FrameLayout couponSuccessAppliedState = ViewBindings.findChildViewById(couponLayout, id);
      if (couponSuccessAppliedState == null) {
        break missingId;
      }

      id = R.id.enterCouponCodeCont;
      LinearLayout enterCouponCodeCont = ViewBindings.findChildViewById(couponLayout, id);
      if (enterCouponCodeCont == null) {
        break missingId;
      }

      id = R.id.etCouponCode;
      AppCompatEditText etCouponCode = ViewBindings.findChildViewById(couponLayout, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.itemsCouponRcv;
      RecyclerView itemsCouponRcv = ViewBindings.findChildViewById(couponLayout, id);
      if (itemsCouponRcv == null) {
        break missingId;
      }

      id = R.id.ivApplied;
      AppCompatImageView ivApplied = ViewBindings.findChildViewById(couponLayout, id);
      if (ivApplied == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type on assignment. The view under this ID must
      // therefore be an AppCompatTextView or a subclass; otherwise a ClassCastException escapes
      // the missing-ID path.
      id = R.id.ivRemoveCouponCode;
      AppCompatTextView ivRemoveCouponCode = ViewBindings.findChildViewById(couponLayout, id);
      if (ivRemoveCouponCode == null) {
        break missingId;
      }

      id = R.id.ivRemoveCouponWrong;
      AppCompatTextView ivRemoveCouponWrong = ViewBindings.findChildViewById(couponLayout, id);
      if (ivRemoveCouponWrong == null) {
        break missingId;
      }

      id = R.id.tvAmountSaved;
      AppCompatTextView tvAmountSaved = ViewBindings.findChildViewById(couponLayout, id);
      if (tvAmountSaved == null) {
        break missingId;
      }

      id = R.id.tvAppliedCoupon;
      AppCompatTextView tvAppliedCoupon = ViewBindings.findChildViewById(couponLayout, id);
      if (tvAppliedCoupon == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(couponLayout, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvDeniedCoupon;
      AppCompatTextView tvDeniedCoupon = ViewBindings.findChildViewById(couponLayout, id);
      if (tvDeniedCoupon == null) {
        break missingId;
      }
      // The section root is cast inline and passed first, followed by twelve children found under
      // couponLayout.
      CouponBinding binding_couponLayout = new CouponBinding((ConstraintLayout) couponLayout,
          couponFailedAppliedState, couponSuccessAppliedState, enterCouponCodeCont, etCouponCode,
          itemsCouponRcv, ivApplied, ivRemoveCouponCode, ivRemoveCouponWrong, tvAmountSaved,
          tvAppliedCoupon, tvApply, tvDeniedCoupon);
      idOwner = rootView;

      id = R.id.creatorsLayout;
      View creatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorsLayout == null) {
        break missingId;
      }
      idOwner = creatorsLayout;

      id = R.id.rcvCreators;
      // Declared as CustomRecyclerView, so the view under this ID must be that class or a
      // subclass, or the assignment throws ClassCastException.
      CustomRecyclerView rcvCreators = ViewBindings.findChildViewById(creatorsLayout, id);
      if (rcvCreators == null) {
        break missingId;
      }

      id = R.id.tvCreatorsTitle;
      AppCompatTextView tvCreatorsTitle = ViewBindings.findChildViewById(creatorsLayout, id);
      if (tvCreatorsTitle == null) {
        break missingId;
      }
      CreatorsLayoutBinding binding_creatorsLayout = new CreatorsLayoutBinding(
          (ConstraintLayout) creatorsLayout, rcvCreators, tvCreatorsTitle);
      idOwner = rootView;

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      // Only the presence of the FAQ root is checked here; resolving its children is left to
      // FaqsBinding.bind.
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // idOwner stays on rootView for this section. Any exception that bind throws leaves inflate
      // directly, without going through the message built at the end of this method.
      FaqsBinding binding_faqLayout = FaqsBinding.bind(faqLayout);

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

      // nonRcvItems is required even though the constructor has no parameter for it. The same
      // holds for bannerCont, ivBtnArrow, topCont, tvDiscount and the hour and seconds labels.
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
      // The outer root is cast only here, midway through the lookups, because the constructor
      // needs a ConstraintLayout. A different root type throws ClassCastException rather than
      // producing the missing-ID error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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
      // From here until the series sub-binding is built, a missing ID is named through the series
      // section's view.
      idOwner = seriesLayout;

      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(seriesLayout, id);
      if (rcvSeries == null) {
        break missingId;
      }
      ConstraintLayout seriesRoot = (ConstraintLayout) seriesLayout;

      // Same topCont ID as in the contact section. The search is limited to seriesLayout, so this
      // finds the copy inside the series section.
      id = R.id.topCont;
      ConstraintLayout seriesTopCont = ViewBindings.findChildViewById(seriesLayout, id);
      if (seriesTopCont == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      AppCompatTextView tvSectionTitle = ViewBindings.findChildViewById(seriesLayout, id);
      if (tvSectionTitle == null) {
        break missingId;
      }
      SeriesLayoutBinding binding_seriesLayout = new SeriesLayoutBinding(seriesRoot, rcvSeries,
          tvSectionTitle);
      idOwner = rootView;

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.timerCont;
      ConstraintLayout timerCont = ViewBindings.findChildViewById(rootView, id);
      if (timerCont == null) {
        break missingId;
      }

      // This topCont lookup starts at the outer root and takes the first descendant with that ID
      // in child order. The search is not limited to views outside the included sections.
      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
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

      // The timer texts from here to tvTimerTitle are checked in this order. If, say, both tvHours
      // and tvSeconds were missing, only tvHours would be reported, because the block exits at the
      // first null.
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
      // From here until the user item sub-binding is built, a missing ID is named through
      // userItemLayout.
      idOwner = userItemLayout;

      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(userItemLayout, id);
      if (dotsIndicator == null) {
        break missingId;
      }
      ConstraintLayout userItemRoot = (ConstraintLayout) userItemLayout;

      // rootContainer must exist inside the user item section, yet the sub-binding is built from
      // the cast section root instead.
      id = R.id.rootContainer;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(userItemLayout, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tvCreatorSecTitle;
      AppCompatTextView tvCreatorSecTitle = ViewBindings.findChildViewById(userItemLayout, id);
      if (tvCreatorSecTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Declared as AutoScrollViewPager, so the view under this ID must be that type or a
      // subclass.
      AutoScrollViewPager viewPager = ViewBindings.findChildViewById(userItemLayout, id);
      if (viewPager == null) {
        break missingId;
      }
      UserItemLayoutBinding binding_userItemLayout = new UserItemLayoutBinding(userItemRoot,
          dotsIndicator, tvCreatorSecTitle, viewPager);
      // Reset for the two remaining outer-root lookups.
      idOwner = rootView;

      id = R.id.videoCont;
      ConstraintLayout videoCont = ViewBindings.findChildViewById(rootView, id);
      if (videoCont == null) {
        break missingId;
      }

      // Last lookup. Only when it succeeds does control reach the return, and the error path after
      // the block is skipped.
      id = R.id.videoPlayer;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast root and eight section bindings
      // take the place of the raw included views in the constructor call.
      return new ActivityPayWallBinding(rootLayout, banners,
          binding_benefitsLayout, buyCtaSep, buyNowBtn, binding_contactLayout,
          binding_couponAppliedSuccessDialog, binding_couponLayout, binding_creatorsLayout, ctaCont,
          binding_faqLayout, hourCont, ivBack, ivCtaIcon, ivTopImg, mainCont, minCont, rcvPlans,
          secCont, binding_seriesLayout, states, timerCont, tvAmount1, tvAmountType, tvAutopayTitle,
          tvBottomCta, tvBuyNowColor, tvHours, tvMinutes, tvMinutesLabel, tvSeconds, tvTimeSep1,
          tvTimeSep2, tvTimerTitle, tvTitle1, binding_userItemLayout, videoCont, videoPlayer);
    }
    // Converts the numeric ID into its full resource name of the form package:id/entry, using the
    // resources of the view currently in idOwner. For example, a missing tvHours yields a name
    // ending in id/tvHours.
    String missingId = idOwner.getResources().getResourceName(id);
    // The block is only left by break, so this line runs only after a lookup returned null.
    // Throwing here means callers never receive a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
