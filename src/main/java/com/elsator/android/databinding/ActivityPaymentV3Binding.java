/*
 * Binds the views of R.layout.activity_payment_v3 to typed final fields, so callers reach each
 * child through one object instead of repeating id lookups. Callers get an instance from inflate,
 * which builds the view tree and passes its root to bind, or they call bind directly on a tree
 * that already exists. bind looks up each listed id beneath the root and stops at the first one
 * that is absent, throwing a NullPointerException that names it. When every id is found, bind
 * hands the views to the private constructor. Two included sub-layouts are wrapped in their own
 * binding classes rather than stored as bare views.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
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

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer5;

/**
 * Implements ViewBinding so generic code can call getRoot. The field references never change after
 * construction because every field is final and is assigned once in the private constructor.
 */
public final class ActivityPaymentV3Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final FrameLayout cardCont;

  @NonNull
  public final ConstraintLayout clCards;

  @NonNull
  public final ConstraintLayout clGooglePay;

  @NonNull
  public final ConstraintLayout clNetBanking;

  @NonNull
  public final ConstraintLayout clUpi;

  @NonNull
  public final ConstraintLayout clWallet;

  /**
   * Holds a nested binding, not a view. bind finds the include's root view and passes it to
   * Item7DayFreeTrialStepsBinding.bind, so that sub-layout's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final Item7DayFreeTrialStepsBinding freeStepsLayout;

  @NonNull
  public final LinearLayout headerCont;

  @NonNull
  public final AppCompatImageView imgCards;

  @NonNull
  public final AppCompatImageView imgCards1;

  @NonNull
  public final AppCompatImageView imgNetBanking;

  @NonNull
  public final AppCompatImageView imgUpi;

  @NonNull
  public final AppCompatImageView imgWallet;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPremiumLogo;

  /**
   * Typed as plain View, so any view class may sit under this id; the same applies to the two line
   * fields that follow.
   */
  @NonNull
  public final View lineCards;

  @NonNull
  public final View lineGooglePay;

  @NonNull
  public final View lineWallet;

  @NonNull
  public final AppCompatTextView payNowSubtitle;

  @NonNull
  public final AppCompatTextView payNowTitle;

  @NonNull
  public final ConstraintLayout payUpiIdCv;

  @NonNull
  public final ConstraintLayout paymentFailedLayout;

  @NonNull
  public final NestedScrollView paymentMethodsNsv;

  @NonNull
  public final ConstraintLayout paymentSuccessCl;

  @NonNull
  public final AppCompatTextView paymentSuccessfulDesc1Tv;

  @NonNull
  public final AppCompatTextView paymentSuccessfulDescTv;

  @NonNull
  public final AppCompatTextView paymentSuccessfulDescriptionTv1;

  @NonNull
  public final AppCompatTextView paymentSuccessfulTv;

  @NonNull
  public final AppCompatTextView paymentSuccessfulTv1;

  /**
   * Typed as the platform WebView. bind only checks that the id exists and configures nothing on
   * it, so any WebView setup belongs to the code that uses this binding.
   */
  @NonNull
  public final WebView paymentsWebView;

  @NonNull
  public final AppCompatTextView planPrice;

  @NonNull
  public final AppCompatTextView planValidTill;

  /**
   * Like freeStepsLayout, this is a nested binding built by ItemPremiumPlanBinding.bind from the
   * view under R.id.playLayout.
   */
  @NonNull
  public final ItemPremiumPlanBinding playLayout;

  @NonNull
  public final ConstraintLayout premiumPlanInfo;

  @NonNull
  public final RecyclerView rcvNetBanking;

  @NonNull
  public final RecyclerView rcvUPI;

  @NonNull
  public final RecyclerView rcvWallet;

  /**
   * The lookup result is assigned to this declared widget type, so the layout must place that
   * class, or a subclass, under the id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvAutoPayDesc;

  @NonNull
  public final AppCompatTextView tvCards;

  @NonNull
  public final AppCompatTextView tvCards1;

  @NonNull
  public final AppCompatTextView tvCards2;

  @NonNull
  public final AppCompatTextView tvDebug;

  @NonNull
  public final AppCompatTextView tvMoreBanks;

  @NonNull
  public final AppCompatTextView tvNetBanking;

  @NonNull
  public final AppCompatTextView tvSelectPaymentMode;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTnCDesc;

  @NonNull
  public final AppCompatTextView tvUpi;

  @NonNull
  public final AppCompatTextView tvUpiMessage;

  @NonNull
  public final AppCompatTextView tvWallet;

  @NonNull
  public final AppCompatImageView upiIdIv;

  @NonNull
  public final AppCompatTextView upiIdTv;

  @NonNull
  public final LinearLayout upiLabelCont;

  /**
   * Declared and checked last, after upiLabelCont. Its position in bind means a missing player id
   * is reported only when every other id was found.
   */
  @NonNull
  public final UIComponentVideoPlayer5 player;

  private ActivityPaymentV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomInfo, @NonNull FrameLayout cardCont,
      @NonNull ConstraintLayout clCards, @NonNull ConstraintLayout clGooglePay,
      @NonNull ConstraintLayout clNetBanking, @NonNull ConstraintLayout clUpi,
      @NonNull ConstraintLayout clWallet, @NonNull Item7DayFreeTrialStepsBinding freeStepsLayout,
      @NonNull LinearLayout headerCont, @NonNull AppCompatImageView imgCards,
      @NonNull AppCompatImageView imgCards1, @NonNull AppCompatImageView imgNetBanking,
      @NonNull AppCompatImageView imgUpi, @NonNull AppCompatImageView imgWallet,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivPremiumLogo,
      @NonNull View lineCards, @NonNull View lineGooglePay, @NonNull View lineWallet,
      @NonNull AppCompatTextView payNowSubtitle, @NonNull AppCompatTextView payNowTitle,
      @NonNull ConstraintLayout payUpiIdCv, @NonNull ConstraintLayout paymentFailedLayout,
      @NonNull NestedScrollView paymentMethodsNsv, @NonNull ConstraintLayout paymentSuccessCl,
      @NonNull AppCompatTextView paymentSuccessfulDesc1Tv,
      @NonNull AppCompatTextView paymentSuccessfulDescTv,
      @NonNull AppCompatTextView paymentSuccessfulDescriptionTv1,
      @NonNull AppCompatTextView paymentSuccessfulTv,
      @NonNull AppCompatTextView paymentSuccessfulTv1, @NonNull WebView paymentsWebView,
      @NonNull AppCompatTextView planPrice, @NonNull AppCompatTextView planValidTill,
      @NonNull ItemPremiumPlanBinding playLayout, @NonNull ConstraintLayout premiumPlanInfo,
      @NonNull RecyclerView rcvNetBanking, @NonNull RecyclerView rcvUPI,
      @NonNull RecyclerView rcvWallet, @NonNull UIComponentEmptyStates states,
      @NonNull AppCompatTextView tvAutoPayDesc, @NonNull AppCompatTextView tvCards,
      @NonNull AppCompatTextView tvCards1, @NonNull AppCompatTextView tvCards2,
      @NonNull AppCompatTextView tvDebug, @NonNull AppCompatTextView tvMoreBanks,
      @NonNull AppCompatTextView tvNetBanking, @NonNull AppCompatTextView tvSelectPaymentMode,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTnCDesc,
      @NonNull AppCompatTextView tvUpi, @NonNull AppCompatTextView tvUpiMessage,
      @NonNull AppCompatTextView tvWallet, @NonNull AppCompatImageView upiIdIv,
      @NonNull AppCompatTextView upiIdTv, @NonNull LinearLayout upiLabelCont,
      @NonNull UIComponentVideoPlayer5 player) {
    // Plain assignments with no checks, because bind has already proven every argument non-null.
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.cardCont = cardCont;
    this.clCards = clCards;
    this.clGooglePay = clGooglePay;
    this.clNetBanking = clNetBanking;
    this.clUpi = clUpi;
    this.clWallet = clWallet;
    this.freeStepsLayout = freeStepsLayout;
    this.headerCont = headerCont;
    this.imgCards = imgCards;
    this.imgCards1 = imgCards1;
    this.imgNetBanking = imgNetBanking;
    this.imgUpi = imgUpi;
    this.imgWallet = imgWallet;
    this.ivBack = ivBack;
    this.ivPremiumLogo = ivPremiumLogo;
    this.lineCards = lineCards;
    this.lineGooglePay = lineGooglePay;
    this.lineWallet = lineWallet;
    this.payNowSubtitle = payNowSubtitle;
    this.payNowTitle = payNowTitle;
    this.payUpiIdCv = payUpiIdCv;
    this.paymentFailedLayout = paymentFailedLayout;
    this.paymentMethodsNsv = paymentMethodsNsv;
    this.paymentSuccessCl = paymentSuccessCl;
    this.paymentSuccessfulDesc1Tv = paymentSuccessfulDesc1Tv;
    this.paymentSuccessfulDescTv = paymentSuccessfulDescTv;
    this.paymentSuccessfulDescriptionTv1 = paymentSuccessfulDescriptionTv1;
    this.paymentSuccessfulTv = paymentSuccessfulTv;
    this.paymentSuccessfulTv1 = paymentSuccessfulTv1;
    this.paymentsWebView = paymentsWebView;
    this.planPrice = planPrice;
    this.planValidTill = planValidTill;
    this.playLayout = playLayout;
    this.premiumPlanInfo = premiumPlanInfo;
    this.rcvNetBanking = rcvNetBanking;
    this.rcvUPI = rcvUPI;
    this.rcvWallet = rcvWallet;
    this.states = states;
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvCards = tvCards;
    this.tvCards1 = tvCards1;
    this.tvCards2 = tvCards2;
    this.tvDebug = tvDebug;
    this.tvMoreBanks = tvMoreBanks;
    this.tvNetBanking = tvNetBanking;
    this.tvSelectPaymentMode = tvSelectPaymentMode;
    this.tvTitle = tvTitle;
    this.tvTnCDesc = tvTnCDesc;
    this.tvUpi = tvUpi;
    this.tvUpiMessage = tvUpiMessage;
    this.tvWallet = tvWallet;
    this.upiIdIv = upiIdIv;
    this.upiIdTv = upiIdTv;
    this.upiLabelCont = upiLabelCont;
    this.player = player;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to ConstraintLayout through a covariant override, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, not a new one.
    return rootView;
  }

  /**
   * Returns a binding for a root that has no parent yet. With a null parent, the inflater gives
   * the root no layout params from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityPaymentV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a fresh view tree and returns a new binding for it, so views are never
   * shared between bindings from separate calls.
   */
  @NonNull
  public static ActivityPaymentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. This way parent
    // only supplies layout params and the returned view is the layout's own root rather than
    // parent, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.activity_payment_v3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws from bind while root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Fails fast. A missing id raises a NullPointerException. A view of the wrong class under an id
   * raises a ClassCastException at its assignment, because findChildViewById is generic and the
   * typed local forces a cast.
   */
  @NonNull
  public static ActivityPaymentV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a failure flag. Each failed lookup breaks out, skipping
    // construction and landing on the throw after the block. The only normal exit is the return at
    // its end.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. Checks run in field order, so if cardCont and tvTitle were both absent, the error
      // would name cardCont only.
      id = R.id.bottomInfo;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches, which the null checks below rely on.
      ConstraintLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.cardCont;
      FrameLayout cardCont = ViewBindings.findChildViewById(rootView, id);
      if (cardCont == null) {
        break missingId;
      }

      id = R.id.clCards;
      ConstraintLayout clCards = ViewBindings.findChildViewById(rootView, id);
      if (clCards == null) {
        break missingId;
      }

      id = R.id.clGooglePay;
      ConstraintLayout clGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (clGooglePay == null) {
        break missingId;
      }

      id = R.id.clNetBanking;
      ConstraintLayout clNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (clNetBanking == null) {
        break missingId;
      }

      id = R.id.clUpi;
      ConstraintLayout clUpi = ViewBindings.findChildViewById(rootView, id);
      if (clUpi == null) {
        break missingId;
      }

      id = R.id.clWallet;
      ConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      id = R.id.freeStepsLayout;
      // Looked up as a bare View because only its existence is checked here. Its typed children
      // are resolved by the nested bind in the next step.
      View freeStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeStepsLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws leaves this method
      // first, ahead of any missing id later in the list.
      Item7DayFreeTrialStepsBinding binding_freeStepsLayout = Item7DayFreeTrialStepsBinding.bind(freeStepsLayout);

      id = R.id.headerCont;
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.imgCards;
      AppCompatImageView imgCards = ViewBindings.findChildViewById(rootView, id);
      if (imgCards == null) {
        break missingId;
      }

      id = R.id.imgCards1;
      AppCompatImageView imgCards1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCards1 == null) {
        break missingId;
      }

      id = R.id.imgNetBanking;
      AppCompatImageView imgNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (imgNetBanking == null) {
        break missingId;
      }

      id = R.id.imgUpi;
      AppCompatImageView imgUpi = ViewBindings.findChildViewById(rootView, id);
      if (imgUpi == null) {
        break missingId;
      }

      id = R.id.imgWallet;
      AppCompatImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgWallet == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPremiumLogo;
      AppCompatImageView ivPremiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumLogo == null) {
        break missingId;
      }

      id = R.id.lineCards;
      View lineCards = ViewBindings.findChildViewById(rootView, id);
      if (lineCards == null) {
        break missingId;
      }

      id = R.id.lineGooglePay;
      View lineGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (lineGooglePay == null) {
        break missingId;
      }

      id = R.id.lineWallet;
      View lineWallet = ViewBindings.findChildViewById(rootView, id);
      if (lineWallet == null) {
        break missingId;
      }

      id = R.id.payNowSubtitle;
      AppCompatTextView payNowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (payNowSubtitle == null) {
        break missingId;
      }

      id = R.id.payNowTitle;
      AppCompatTextView payNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (payNowTitle == null) {
        break missingId;
      }

      id = R.id.payUpiIdCv;
      ConstraintLayout payUpiIdCv = ViewBindings.findChildViewById(rootView, id);
      if (payUpiIdCv == null) {
        break missingId;
      }

      id = R.id.paymentFailedLayout;
      ConstraintLayout paymentFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentFailedLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodsNsv;
      NestedScrollView paymentMethodsNsv = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsNsv == null) {
        break missingId;
      }

      id = R.id.paymentSuccessCl;
      ConstraintLayout paymentSuccessCl = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessCl == null) {
        break missingId;
      }

      id = R.id.paymentSuccessfulDesc1Tv;
      AppCompatTextView paymentSuccessfulDesc1Tv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulDesc1Tv == null) {
        break missingId;
      }

      id = R.id.paymentSuccessfulDescTv;
      AppCompatTextView paymentSuccessfulDescTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulDescTv == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is paymentSuccessfulDescriptionTv1. The
      // same holds for payment_successful_tv1 and plan_price, so search the layout by the
      // underscored name.
      id = R.id.payment_successful_description_tv1;
      AppCompatTextView paymentSuccessfulDescriptionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulDescriptionTv1 == null) {
        break missingId;
      }

      id = R.id.paymentSuccessfulTv;
      AppCompatTextView paymentSuccessfulTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulTv == null) {
        break missingId;
      }

      id = R.id.payment_successful_tv1;
      AppCompatTextView paymentSuccessfulTv1 = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulTv1 == null) {
        break missingId;
      }

      id = R.id.paymentsWebView;
      WebView paymentsWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentsWebView == null) {
        break missingId;
      }

      id = R.id.plan_price;
      AppCompatTextView planPrice = ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }

      id = R.id.planValidTill;
      AppCompatTextView planValidTill = ViewBindings.findChildViewById(rootView, id);
      if (planValidTill == null) {
        break missingId;
      }

      // Same pattern as freeStepsLayout: an existence check on a bare View, then wrapping by
      // ItemPremiumPlanBinding.bind.
      id = R.id.playLayout;
      View playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }
      // Anything this nested bind throws propagates unchanged, since this method catches nothing.
      ItemPremiumPlanBinding binding_playLayout = ItemPremiumPlanBinding.bind(playLayout);

      id = R.id.premiumPlanInfo;
      ConstraintLayout premiumPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanInfo == null) {
        break missingId;
      }

      id = R.id.rcvNetBanking;
      RecyclerView rcvNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (rcvNetBanking == null) {
        break missingId;
      }

      id = R.id.rcvUPI;
      RecyclerView rcvUPI = ViewBindings.findChildViewById(rootView, id);
      if (rcvUPI == null) {
        break missingId;
      }

      id = R.id.rcvWallet;
      RecyclerView rcvWallet = ViewBindings.findChildViewById(rootView, id);
      if (rcvWallet == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvAutoPayDesc;
      AppCompatTextView tvAutoPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPayDesc == null) {
        break missingId;
      }

      id = R.id.tvCards;
      AppCompatTextView tvCards = ViewBindings.findChildViewById(rootView, id);
      if (tvCards == null) {
        break missingId;
      }

      id = R.id.tvCards1;
      AppCompatTextView tvCards1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCards1 == null) {
        break missingId;
      }

      id = R.id.tvCards2;
      AppCompatTextView tvCards2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCards2 == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      AppCompatTextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tvMoreBanks;
      AppCompatTextView tvMoreBanks = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBanks == null) {
        break missingId;
      }

      id = R.id.tvNetBanking;
      AppCompatTextView tvNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (tvNetBanking == null) {
        break missingId;
      }

      id = R.id.tvSelectPaymentMode;
      AppCompatTextView tvSelectPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTnCDesc;
      AppCompatTextView tvTnCDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnCDesc == null) {
        break missingId;
      }

      id = R.id.tvUpi;
      AppCompatTextView tvUpi = ViewBindings.findChildViewById(rootView, id);
      if (tvUpi == null) {
        break missingId;
      }

      id = R.id.tvUpiMessage;
      AppCompatTextView tvUpiMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiMessage == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      AppCompatTextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.upiIdIv;
      AppCompatImageView upiIdIv = ViewBindings.findChildViewById(rootView, id);
      if (upiIdIv == null) {
        break missingId;
      }

      id = R.id.upiIdTv;
      AppCompatTextView upiIdTv = ViewBindings.findChildViewById(rootView, id);
      if (upiIdTv == null) {
        break missingId;
      }

      id = R.id.upiLabelCont;
      LinearLayout upiLabelCont = ViewBindings.findChildViewById(rootView, id);
      if (upiLabelCont == null) {
        break missingId;
      }

      // Last check in the chain. Reaching the lookup means every earlier id was present.
      id = R.id.player;
      UIComponentVideoPlayer5 player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens last, so a root that is
      // not a ConstraintLayout fails with a ClassCastException only after all ids were found.
      return new ActivityPaymentV3Binding((ConstraintLayout) rootView, bottomInfo, cardCont,
          clCards, clGooglePay, clNetBanking, clUpi, clWallet, binding_freeStepsLayout, headerCont,
          imgCards, imgCards1, imgNetBanking, imgUpi, imgWallet, ivBack, ivPremiumLogo, lineCards,
          lineGooglePay, lineWallet, payNowSubtitle, payNowTitle, payUpiIdCv, paymentFailedLayout,
          paymentMethodsNsv, paymentSuccessCl, paymentSuccessfulDesc1Tv, paymentSuccessfulDescTv,
          paymentSuccessfulDescriptionTv1, paymentSuccessfulTv, paymentSuccessfulTv1,
          paymentsWebView, planPrice, planValidTill, binding_playLayout, premiumPlanInfo,
          rcvNetBanking, rcvUPI, rcvWallet, states, tvAutoPayDesc, tvCards, tvCards1, tvCards2,
          tvDebug, tvMoreBanks, tvNetBanking, tvSelectPaymentMode, tvTitle, tvTnCDesc, tvUpi,
          tvUpiMessage, tvWallet, upiIdIv, upiIdTv, upiLabelCont, player);
    }
    // Only reached through a break, so id holds an R.id value from this layout. getResourceName
    // returns its full package:type/entry name, which makes the message name the layout id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tvTitle absent, the message reads "Missing required view with ID: " followed
    // by the package name and then :id/tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
