/*
 * Gives typed, final references to the views of the activity_pay_wall_v10 layout, so callers never
 * look a view up by id themselves. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both routes end in bind, which finds
 * each required child by id, wraps the included FAQ section in its own binding and hands every
 * result to the private constructor. If any required child is absent, bind throws instead of
 * returning a partial binding, so a returned instance has all its fields set. The root view must
 * be a ConstraintLayout, and getRoot returns it.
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
import com.elsator.android.views.widgets.GradientPriceTextView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityPayWallV10Binding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; rootContainer points at
   * this same object, since bind fills both from the one root reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a lookup in bind, so it refers
   * to the same view for the life of the binding; its declared type must match the tag used in the
   * layout, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialCardView benefitsCont;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final LinearLayout ctaCont;

  /**
   * Unlike the other fields this is a nested binding, not a View: bind finds the included view by
   * id and builds this object from it, so its children are reached as faqLayout's own fields.
   */
  @NonNull
  public final ItemPremiumTopQuestionsLayoutBinding faqLayout;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final ConstraintLayout infoCont;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivClose1;

  @NonNull
  public final AppCompatImageView ivLimited;

  @NonNull
  public final AppCompatImageView ivPlusLogo;

  @NonNull
  public final AppCompatImageView ivTopImg;

  @NonNull
  public final AppCompatImageView ivTopImg1;

  @NonNull
  public final ConstraintLayout limitedOffCont;

  @NonNull
  public final ConstraintLayout limitedOffCont1;

  @NonNull
  public final View limitedOfferSpace;

  @NonNull
  public final NestedScrollView mainCont;

  @NonNull
  public final ConstraintLayout planInfoCont1;

  @NonNull
  public final ConstraintLayout planInfoCont2;

  @NonNull
  public final RecyclerView rcvBenefits;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final RecyclerView rcvTrailDetails;

  /**
   * Not found by id like the others but taken by casting the root itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View space1;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView trialDetailCont;

  /**
   * Declared as GradientPriceTextView, as is tvAmount3, while tvAmount1 is a plain
   * AppCompatTextView; changing the widget class of any of these in the layout requires changing
   * the type here and in bind together.
   */
  @NonNull
  public final GradientPriceTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmount1;

  @NonNull
  public final GradientPriceTextView tvAmount3;

  @NonNull
  public final AppCompatTextView tvBenefits;

  @NonNull
  public final AppCompatTextView tvBottomCta;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCancelInfo;

  @NonNull
  public final AppCompatTextView tvCancelSubscription;

  @NonNull
  public final AppCompatTextView tvCancelTitle;

  @NonNull
  public final AppCompatTextView tvLimited;

  @NonNull
  public final AppCompatTextView tvLimited1;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTrailDetails;

  /**
   * The four fields v1 to v4 are declared as plain View, so any widget class used for these ids in
   * the layout satisfies the lookup in bind.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final ConstraintLayout videoCont;

  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Stores references only and checks nothing itself; the non-null contract holds because bind
   * calls it only after every lookup has succeeded, passing arguments in exactly this parameter
   * order.
   */
  private ActivityPayWallV10Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView benefitsCont, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull LinearLayout ctaCont,
      @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout,
      @NonNull ConstraintLayout headerCont, @NonNull ConstraintLayout infoCont,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivClose1,
      @NonNull AppCompatImageView ivLimited, @NonNull AppCompatImageView ivPlusLogo,
      @NonNull AppCompatImageView ivTopImg, @NonNull AppCompatImageView ivTopImg1,
      @NonNull ConstraintLayout limitedOffCont, @NonNull ConstraintLayout limitedOffCont1,
      @NonNull View limitedOfferSpace, @NonNull NestedScrollView mainCont,
      @NonNull ConstraintLayout planInfoCont1, @NonNull ConstraintLayout planInfoCont2,
      @NonNull RecyclerView rcvBenefits, @NonNull RecyclerView rcvOptions,
      @NonNull RecyclerView rcvTrailDetails, @NonNull ConstraintLayout rootContainer,
      @NonNull View space1, @NonNull UIComponentEmptyStates states,
      @NonNull MaterialCardView trialDetailCont, @NonNull GradientPriceTextView tvAmount,
      @NonNull AppCompatTextView tvAmount1, @NonNull GradientPriceTextView tvAmount3,
      @NonNull AppCompatTextView tvBenefits, @NonNull AppCompatTextView tvBottomCta,
      @NonNull AppCompatTextView tvBuyNow, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvCancelInfo, @NonNull AppCompatTextView tvCancelSubscription,
      @NonNull AppCompatTextView tvCancelTitle, @NonNull AppCompatTextView tvLimited,
      @NonNull AppCompatTextView tvLimited1, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2, @NonNull AppCompatTextView tvTrailDetails,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4,
      @NonNull ConstraintLayout videoCont, @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.benefitsCont = benefitsCont;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ctaCont = ctaCont;
    this.faqLayout = faqLayout;
    this.headerCont = headerCont;
    this.infoCont = infoCont;
    this.ivClose = ivClose;
    this.ivClose1 = ivClose1;
    this.ivLimited = ivLimited;
    this.ivPlusLogo = ivPlusLogo;
    this.ivTopImg = ivTopImg;
    this.ivTopImg1 = ivTopImg1;
    this.limitedOffCont = limitedOffCont;
    this.limitedOffCont1 = limitedOffCont1;
    this.limitedOfferSpace = limitedOfferSpace;
    this.mainCont = mainCont;
    this.planInfoCont1 = planInfoCont1;
    this.planInfoCont2 = planInfoCont2;
    this.rcvBenefits = rcvBenefits;
    this.rcvOptions = rcvOptions;
    this.rcvTrailDetails = rcvTrailDetails;
    this.rootContainer = rootContainer;
    this.space1 = space1;
    this.states = states;
    this.trialDetailCont = trialDetailCont;
    this.tvAmount = tvAmount;
    this.tvAmount1 = tvAmount1;
    this.tvAmount3 = tvAmount3;
    this.tvBenefits = tvBenefits;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyNow = tvBuyNow;
    this.tvCancel = tvCancel;
    this.tvCancelInfo = tvCancelInfo;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvCancelTitle = tvCancelTitle;
    this.tvLimited = tvLimited;
    this.tvLimited1 = tvLimited1;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTrailDetails = tvTrailDetails;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.videoCont = videoCont;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, the type bind cast it to, so callers can use
   * ConstraintLayout methods without a cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no LayoutParams from a
   * parent container; use the three-argument form when a parent should supply them.
   */
  @NonNull
  public static ActivityPayWallV10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent, when given, supplies the LayoutParams used for the
   * root, and attachToParent decides whether the new root is also added to it.
   */
  @NonNull
  public static ActivityPayWallV10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_pay_wall_v10, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a required child surfaces here as the exception thrown by bind, after
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Binds a hierarchy inflated elsewhere; rootView must be the root of this layout, a
   * ConstraintLayout containing every required id among its descendants, or this method throws.
   */
  @NonNull
  public static ActivityPayWallV10Binding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so when a lookup fails the error message
    // below can name exactly the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it; only the
    // path where every lookup succeeds reaches the return inside the block.
    missingId: {
      id = R.id.benefitsCont;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches; its generic return is cast to the local's declared
      // type, so a widget of the wrong class throws ClassCastException here rather than reporting
      // a missing id.
      MaterialCardView benefitsCont = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCont == null) {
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

      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Fetched first as a plain View so its absence takes the same missing-id path as the others
      // before any nested binding is attempted.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The include's root view is handed to the nested binding's own bind, which resolves the FAQ
      // section's children relative to that view.
      ItemPremiumTopQuestionsLayoutBinding binding_faqLayout = ItemPremiumTopQuestionsLayoutBinding.bind(faqLayout);

      // Lookups continue in the same order as the fields; when several ids are missing, the error
      // names only the first one reached in this order.
      id = R.id.headerCont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.infoCont;
      ConstraintLayout infoCont = ViewBindings.findChildViewById(rootView, id);
      if (infoCont == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivClose1;
      AppCompatImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.ivLimited;
      AppCompatImageView ivLimited = ViewBindings.findChildViewById(rootView, id);
      if (ivLimited == null) {
        break missingId;
      }

      id = R.id.ivPlusLogo;
      AppCompatImageView ivPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusLogo == null) {
        break missingId;
      }

      id = R.id.ivTopImg;
      AppCompatImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.ivTopImg1;
      AppCompatImageView ivTopImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg1 == null) {
        break missingId;
      }

      id = R.id.limitedOffCont;
      ConstraintLayout limitedOffCont = ViewBindings.findChildViewById(rootView, id);
      if (limitedOffCont == null) {
        break missingId;
      }

      id = R.id.limitedOffCont1;
      ConstraintLayout limitedOffCont1 = ViewBindings.findChildViewById(rootView, id);
      if (limitedOffCont1 == null) {
        break missingId;
      }

      // Declared as a plain View, so any widget class used for this id in the layout passes the
      // lookup; the same holds for space1 and v1 to v4.
      id = R.id.limitedOfferSpace;
      View limitedOfferSpace = ViewBindings.findChildViewById(rootView, id);
      if (limitedOfferSpace == null) {
        break missingId;
      }

      id = R.id.mainCont;
      NestedScrollView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.planInfoCont1;
      ConstraintLayout planInfoCont1 = ViewBindings.findChildViewById(rootView, id);
      if (planInfoCont1 == null) {
        break missingId;
      }

      id = R.id.planInfoCont2;
      ConstraintLayout planInfoCont2 = ViewBindings.findChildViewById(rootView, id);
      if (planInfoCont2 == null) {
        break missingId;
      }

      id = R.id.rcvBenefits;
      RecyclerView rcvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefits == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      id = R.id.rcvTrailDetails;
      RecyclerView rcvTrailDetails = ViewBindings.findChildViewById(rootView, id);
      if (rcvTrailDetails == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never matches the root
      // itself; a root that is a ViewGroup but not a ConstraintLayout fails here with
      // ClassCastException, while a root that is not a ViewGroup already failed the first lookup.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      // Fields for project widgets such as this one and videoPlayer are resolved by the same id
      // search; the lookup only checks presence and class, and leaves the widget's own state
      // untouched.
      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.trialDetailCont;
      MaterialCardView trialDetailCont = ViewBindings.findChildViewById(rootView, id);
      if (trialDetailCont == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      GradientPriceTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount1;
      AppCompatTextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tvAmount3;
      GradientPriceTextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount3 == null) {
        break missingId;
      }

      id = R.id.tvBenefits;
      AppCompatTextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tvBottomCta;
      AppCompatTextView tvBottomCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCta == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelInfo;
      AppCompatTextView tvCancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelInfo == null) {
        break missingId;
      }

      id = R.id.tvCancelSubscription;
      AppCompatTextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvCancelTitle;
      AppCompatTextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      id = R.id.tvLimited;
      AppCompatTextView tvLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvLimited == null) {
        break missingId;
      }

      id = R.id.tvLimited1;
      AppCompatTextView tvLimited1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimited1 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTrailDetails;
      AppCompatTextView tvTrailDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailDetails == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.videoCont;
      ConstraintLayout videoCont = ViewBindings.findChildViewById(rootView, id);
      if (videoCont == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // Last required lookup; success here means every local passed below is non-null.
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is passed twice, once as
      // rootView and once as rootContainer, so both fields refer to the same view.
      return new ActivityPayWallV10Binding((ConstraintLayout) rootView, benefitsCont, buyNowBtn,
          buyNowBtnInnerCont, ctaCont, binding_faqLayout, headerCont, infoCont, ivClose, ivClose1,
          ivLimited, ivPlusLogo, ivTopImg, ivTopImg1, limitedOffCont, limitedOffCont1,
          limitedOfferSpace, mainCont, planInfoCont1, planInfoCont2, rcvBenefits, rcvOptions,
          rcvTrailDetails, rootContainer, space1, states, trialDetailCont, tvAmount, tvAmount1,
          tvAmount3, tvBenefits, tvBottomCta, tvBuyNow, tvCancel, tvCancelInfo,
          tvCancelSubscription, tvCancelTitle, tvLimited, tvLimited1, tvTitle1, tvTitle2,
          tvTrailDetails, v1, v2, v3, v4, videoCont, videoPlayer);
    }
    // Converts the failing numeric id to its resource name, a string of the form package:id/entry,
    // so a missing videoPlayer, for example, yields a message ending in id/videoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch must catch NullPointerException, the type this
    // method uses for every missing required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
