/*
 * Binds the activity_pay_wall_trailer layout to one immutable object of typed public fields. The
 * layout's ConstraintLayout root holds containers, image and text views, a card, a RecyclerView,
 * an empty-states widget and a video player. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then call bind. bind can also take a view inflated elsewhere.
 * bind looks up every child in a fixed order and either returns the filled holder or throws at the
 * first missing one, so a caller never receives a partly filled object.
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
import com.elsator.android.views.widgets.UIComponentVideoPlayer3;

public final class ActivityPayWallTrailerBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * This field is bound as an AppCompatTextView, not an image view, which matches the type the
   * lookup in bind casts to.
   */
  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivCtaIcon;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPremiumLogo;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final ConstraintLayout miscCont;

  @NonNull
  public final RecyclerView rcvPlans;

  /**
   * This holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout trailerCont;

  @NonNull
  public final AppCompatTextView tvAmount1;

  @NonNull
  public final AppCompatTextView tvAmountType;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIComponentVideoPlayer3 videoPlayer;

  private ActivityPayWallTrailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buyCtaSep, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull ConstraintLayout ctaCont,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView ivBtnArrow,
      @NonNull AppCompatImageView ivCtaIcon, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPremiumLogo, @NonNull ConstraintLayout mainCont,
      @NonNull ConstraintLayout miscCont, @NonNull RecyclerView rcvPlans,
      @NonNull ConstraintLayout rootContainer, @NonNull UIComponentEmptyStates states,
      @NonNull ConstraintLayout trailerCont, @NonNull AppCompatTextView tvAmount1,
      @NonNull AppCompatTextView tvAmountType, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvTitle, @NonNull UIComponentVideoPlayer3 videoPlayer) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ctaCont = ctaCont;
    this.ivBack = ivBack;
    this.ivBtnArrow = ivBtnArrow;
    this.ivCtaIcon = ivCtaIcon;
    this.ivPlay = ivPlay;
    this.ivPremiumLogo = ivPremiumLogo;
    this.mainCont = mainCont;
    this.miscCont = miscCont;
    this.rcvPlans = rcvPlans;
    this.rootContainer = rootContainer;
    this.states = states;
    this.trailerCont = trailerCont;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes are not turned into LayoutParams,
    // so the caller has to supply params when it adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new layout root rather than parent.
    // parent is still passed so the root's LayoutParams are built for its type.
    View root = inflater.inflate(R.layout.activity_pay_wall_trailer, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallTrailerBinding bind(@NonNull View rootView) {
    // Any required child view that is missing ends in the exception below.
    int id;
    // id always holds the id of the view currently being looked up, so after an early break the
    // code below the block reports exactly that view. For example, if buyCtaSep is found but
    // buyNowBtn is not, id equals R.id.buyNowBtn at the break, no later view is looked up, and the
    // message ends in id/buyNowBtn.
    missingId: {
      id = R.id.buyCtaSep;
      // findChildViewById searches the root's descendants. The typed local forces a cast, so a
      // view with the right id but a different class fails with ClassCastException rather than the
      // missing-view exception.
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

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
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

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPremiumLogo;
      AppCompatImageView ivPremiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumLogo == null) {
        break missingId;
      }

      id = R.id.mainCont;
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.miscCont;
      ConstraintLayout miscCont = ViewBindings.findChildViewById(rootView, id);
      if (miscCont == null) {
        break missingId;
      }

      id = R.id.rcvPlans;
      RecyclerView rcvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlans == null) {
        break missingId;
      }

      // This cast neither updates id nor checks for null. A root that is not a ConstraintLayout
      // throws ClassCastException here, after every earlier lookup has already succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.trailerCont;
      ConstraintLayout trailerCont = ViewBindings.findChildViewById(rootView, id);
      if (trailerCont == null) {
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

      id = R.id.videoPlayer;
      UIComponentVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several
      // ConstraintLayout and AppCompatTextView arguments sit side by side, so swapping two of them
      // still compiles but binds the wrong view to a field.
      return new ActivityPayWallTrailerBinding((ConstraintLayout) rootView, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, ctaCont, ivBack, ivBtnArrow, ivCtaIcon, ivPlay, ivPremiumLogo,
          mainCont, miscCont, rcvPlans, rootContainer, states, trailerCont, tvAmount1, tvAmountType,
          tvBuyNowColor, tvTitle, videoPlayer);
    }
    // getResourceName returns the full package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
