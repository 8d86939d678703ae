/*
 * Maps the views of R.layout.activity_pay_wall_v13 onto typed, final fields so callers reach each
 * child without their own findViewById calls. The two inflate methods turn the layout into a view
 * tree that is not yet attached, add it to a parent if asked, and then always call bind on that
 * tree. bind looks up every required child by id in a fixed order. It then either builds the
 * object through the private constructor or throws on the first id it cannot find. The fields are
 * set once, so a binding reflects the tree as it stood when bind ran.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;

/**
 * Each public field holds one child of the layout, except rootContainer. rootContainer and the
 * private rootView refer to the same ConstraintLayout, the root passed to bind.
 */
public final class ActivityPayWallV13Binding implements ViewBinding {
  /**
   * Returned by getRoot. Callers reach the same object publicly through rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final MaterialCardView buyNowBtn1;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final ConstraintLayout ctaCont1;

  @NonNull
  public final LinearLayout ctaCont2;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivImage1;

  /**
   * Not found by id. bind sets it to the root itself, so it is the very object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvBottomCta;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle1;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle1;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final UIComponentVideoPlayer4 videoPlayer;

  /**
   * Private, so instances only come from bind, which has found each child view before calling
   * this.
   */
  private ActivityPayWallV13Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtn, @NonNull MaterialCardView buyNowBtn1,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull ConstraintLayout ctaCont1,
      @NonNull LinearLayout ctaCont2, @NonNull AppCompatImageView gradient,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImage1,
      @NonNull ConstraintLayout rootContainer, @NonNull UIComponentEmptyStates states,
      @NonNull AppCompatTextView tvBottomCta, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaSubTitle1,
      @NonNull AppCompatTextView tvCtaTitle, @NonNull AppCompatTextView tvCtaTitle1,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull UIComponentVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtn1 = buyNowBtn1;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ctaCont1 = ctaCont1;
    this.ctaCont2 = ctaCont2;
    this.gradient = gradient;
    this.imgCard = imgCard;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivImage1 = ivImage1;
    this.rootContainer = rootContainer;
    this.states = states;
    this.tvBottomCta = tvBottomCta;
    this.tvCategory = tvCategory;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaSubTitle1 = tvCtaSubTitle1;
    this.tvCtaTitle = tvCtaTitle;
    this.tvCtaTitle1 = tvCtaTitle1;
    this.tvDescription = tvDescription;
    this.tvSeriesTitle = tvSeriesTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallV13Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false even when a parent is given. The parent only
    // supplies layout params for the root. Attaching by hand below means inflate returns the
    // layout's own root rather than the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_pay_wall_v13, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required id, after the view may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallV13Binding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set, for the error message below.
    int id;
    // Lookups stop at the first null, so only the first missing id in this order is reported, even
    // if several are absent. The normal path returns from inside the block, so the lines after it
    // run only after a break.
    missingId: {
      id = R.id.buyNowBtn;
      // The generic result is cast to the declared type. A view with this id but of another class
      // fails with ClassCastException instead of the missing-view message.
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.buyNowBtn1;
      MaterialCardView buyNowBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn1 == null) {
        break missingId;
      }

      id = R.id.buyNowBtnInnerCont;
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      id = R.id.ctaCont1;
      ConstraintLayout ctaCont1 = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont1 == null) {
        break missingId;
      }

      id = R.id.ctaCont2;
      LinearLayout ctaCont2 = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont2 == null) {
        break missingId;
      }

      id = R.id.gradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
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

      id = R.id.ivImage1;
      AppCompatImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      // The root doubles as rootContainer without a search. If the layout root is not a
      // ConstraintLayout, this cast throws ClassCastException. Because no break follows it, the
      // stale id is never reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvBottomCta;
      AppCompatTextView tvBottomCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCta == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCtaSubTitle;
      AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaSubTitle1;
      AppCompatTextView tvCtaSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle1;
      AppCompatTextView tvCtaTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle1 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      UIComponentVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root for getRoot and as the public rootContainer,
      // so both point to one object.
      return new ActivityPayWallV13Binding((ConstraintLayout) rootView, buyNowBtn, buyNowBtn1,
          buyNowBtnInnerCont, ctaCont1, ctaCont2, gradient, imgCard, ivBack, ivImage, ivImage1,
          rootContainer, states, tvBottomCta, tvCategory, tvCtaSubTitle, tvCtaSubTitle1, tvCtaTitle,
          tvCtaTitle1, tvDescription, tvSeriesTitle, videoPlayer);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // names the exact view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code guarding against a malformed layout must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
