/*
 * Connects the views of the R.layout.activity_pay_wall_v6 hierarchy to typed final fields, so
 * callers can reach them without doing their own lookups. Either inflate overload builds the
 * hierarchy and hands its root to bind. bind finds each required descendant by ID, wraps some
 * child views in their own binding classes, and passes everything to the private constructor.
 * Lookups run in a fixed order, and the first one that finds nothing stops binding with a
 * NullPointerException naming that ID, so an instance exists only when every view was found.
 * Instances hold view and binding references and keep no other state.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Instances never change once built: every field is final and is set once in the private
 * constructor, and only bind calls that constructor.
 */
public final class ActivityPayWallV6Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; bind casts
   * the view it receives to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A field typed as another binding class holds the binding that class built from a child view,
   * so that child's own views are reached through it rather than through a lookup on this root.
   */
  @NonNull
  public final ItemPremiumBenefitsLayoutV3Binding benefitsLayout;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final ConstraintLayout buyNowBtnInnerCont;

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
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final RecyclerView nonRcvItems;

  @NonNull
  public final PremiumPlansHolderLayoutBinding plansCont;

  @NonNull
  public final ItemPremiumSeriesV4LayoutBinding seriesLayout;

  /**
   * bind assigns its lookup straight to this widget type, so the view under R.id.states must
   * really be a UIComponentEmptyStates.
   */
  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvBuyNowAmount;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountType;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  @NonNull
  public final ItemPremiumCreators2LayoutBinding userItemLayout;

  @NonNull
  public final ConstraintLayout videoCont;

  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Parameters arrive in field order and are stored unchanged. There are no null checks here
   * because bind leaves its block early for any view it cannot find.
   */
  private ActivityPayWallV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPremiumBenefitsLayoutV3Binding benefitsLayout, @NonNull View buyCtaSep,
      @NonNull MaterialCardView buyNowBtn, @NonNull ConstraintLayout buyNowBtnInnerCont,
      @NonNull ItemContactUsBinding contactLayout,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull CouponsLayoutBinding couponLayout,
      @NonNull ItemPremiumTopCreatorsLayoutBinding creatorsLayout,
      @NonNull ConstraintLayout ctaCont, @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout,
      @NonNull ConstraintLayout imageCont, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout mainCont,
      @NonNull RecyclerView nonRcvItems, @NonNull PremiumPlansHolderLayoutBinding plansCont,
      @NonNull ItemPremiumSeriesV4LayoutBinding seriesLayout, @NonNull UIComponentEmptyStates states,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvBuyNowAmount,
      @NonNull AppCompatTextView tvBuyNowAmountType, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvSkip, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVideoTitle,
      @NonNull ItemPremiumCreators2LayoutBinding userItemLayout,
      @NonNull ConstraintLayout videoCont, @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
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
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.mainCont = mainCont;
    this.nonRcvItems = nonRcvItems;
    this.plansCont = plansCont;
    this.seriesLayout = seriesLayout;
    this.states = states;
    this.topCont = topCont;
    this.tvBuyNowAmount = tvBuyNowAmount;
    this.tvBuyNowAmountType = tvBuyNowAmountType;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvVideoTitle = tvVideoTitle;
    this.userItemLayout = userItemLayout;
    this.videoCont = videoCont;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the exact view that was passed to bind, which is the top of the bound hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityPayWallV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, because LayoutInflater returns the parent instead
    // of the inflated root when asked to attach. Passing parent still lets the root's layout
    // parameters be generated from it.
    View root = inflater.inflate(R.layout.activity_pay_wall_v6, parent, false);
    // Attaches by hand afterwards; a null parent with attachToParent true fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry this layout's IDs, not only one fresh from inflate,
   * but the view itself must be a ConstraintLayout because of the cast at the end.
   */
  @NonNull
  public static ActivityPayWallV6Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // variables in separate namespaces, so they do not clash. A break out of this block is the
    // only way to reach the error path below.
    missingId: {
      id = R.id.benefitsLayout;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none matches, which triggers the break.
      View benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any later lookup here; at
      // this level only the presence of the child view is checked.
      ItemPremiumBenefitsLayoutV3Binding binding_benefitsLayout = ItemPremiumBenefitsLayoutV3Binding.bind(benefitsLayout);

      id = R.id.buyCtaSep;
      View buyCtaSep = ViewBindings.findChildViewById(rootView, id);
      if (buyCtaSep == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      // The result goes straight into a MaterialCardView variable, so a view of another type under
      // this ID fails at this assignment with a ClassCastException instead of taking the
      // missing-view path.
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.buyNowBtnInnerCont;
      ConstraintLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.plansCont;
      View plansCont = ViewBindings.findChildViewById(rootView, id);
      if (plansCont == null) {
        break missingId;
      }
      PremiumPlansHolderLayoutBinding binding_plansCont = PremiumPlansHolderLayoutBinding.bind(plansCont);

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

      id = R.id.tvBuyNowAmount;
      AppCompatTextView tvBuyNowAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowAmount == null) {
        break missingId;
      }

      id = R.id.tvBuyNowAmountType;
      AppCompatTextView tvBuyNowAmountType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowAmountType == null) {
        break missingId;
      }

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      AppCompatTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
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
      // This is the final lookup; getting past it means every required view was found.
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Each argument is either a found view or the binding built from it, in constructor order.
      // The cast throws ClassCastException here if the root is not a ConstraintLayout, and only
      // after all lookups have succeeded.
      return new ActivityPayWallV6Binding((ConstraintLayout) rootView, binding_benefitsLayout,
          buyCtaSep, buyNowBtn, buyNowBtnInnerCont, binding_contactLayout,
          binding_couponAppliedSuccessDialog, binding_couponLayout, binding_creatorsLayout, ctaCont,
          binding_faqLayout, imageCont, ivBack, ivImage, mainCont, nonRcvItems, binding_plansCont,
          binding_seriesLayout, states, topCont, tvBuyNowAmount, tvBuyNowAmountType, tvBuyNowColor,
          tvSkip, tvTitle, tvVideoTitle, binding_userItemLayout, videoCont, videoPlayer);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // turns it into a package:type/entry string, so a missing tvSkip gives a message ending in the
    // package name followed by :id/tvSkip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true for every caller,
    // including both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
