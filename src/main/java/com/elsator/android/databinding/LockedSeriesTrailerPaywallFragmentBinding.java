/*
 * Binds the locked_series_trailer_paywall_fragment layout to an immutable holder. The layout's
 * ConstraintLayout root holds three image views, five text views, two LinearLayouts, a card, an
 * inner ConstraintLayout, an empty-states widget and a video player. The inflate overloads inflate
 * the layout detached, optionally add it to a given parent, and pass it to bind, which resolves
 * every required child by id in a fixed order. The result is either a holder whose public fields
 * keep pointing at the same views for its lifetime, or a thrown exception when the layout does not
 * match.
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
import com.elsator.android.views.widgets.UIComponentVideoPlayer3;

public final class LockedSeriesTrailerPaywallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amountCont;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ConstraintLayout mainCont;

  /**
   * This is the same object as rootView, because bind fills both from the cast root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvSubtitle2;

  @NonNull
  public final AppCompatTextView tvSubtitle3;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIComponentVideoPlayer3 videoPlayer;

  private LockedSeriesTrailerPaywallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountCont, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivPlay,
      @NonNull ConstraintLayout mainCont, @NonNull ConstraintLayout rootContainer,
      @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView tvBuyNow,
      @NonNull AppCompatTextView tvSubtitle1, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvSubtitle3, @NonNull AppCompatTextView tvTitle,
      @NonNull UIComponentVideoPlayer3 videoPlayer) {
    this.rootView = rootView;
    this.amountCont = amountCont;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ivClose = ivClose;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.mainCont = mainCont;
    this.rootContainer = rootContainer;
    this.states = states;
    this.tvBuyNow = tvBuyNow;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvSubtitle3 = tvSubtitle3;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedSeriesTrailerPaywallFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not applied until the caller
    // adds the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedSeriesTrailerPaywallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is kept detached so that the returned view is the layout root that bind expects.
    // parent is passed only so that the LayoutParams match its type.
    View root = inflater.inflate(R.layout.locked_series_trailer_paywall_fragment, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers that attach must pass
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedSeriesTrailerPaywallFragmentBinding bind(@NonNull View rootView) {
    // Any required child view that is missing ends in the exception below.
    int id;
    // Lookups run in field order and stop at the first null, and id still names that view when the
    // block is left. For example, if ivClose and ivLock exist but ivPlay does not, id is
    // R.id.ivPlay at the break, mainCont and every later view are skipped, and the message ends in
    // id/ivPlay.
    missingId: {
      id = R.id.amountCont;
      // A view with this id but a different class fails the implicit cast with ClassCastException
      // instead of reaching the missing-view path.
      LinearLayout amountCont = ViewBindings.findChildViewById(rootView, id);
      if (amountCont == null) {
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

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.mainCont;
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      // This cast neither sets id nor checks for null, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle3;
      AppCompatTextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle3 == null) {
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

      // The arguments must match the constructor's order exactly. The five text views share one
      // type, so swapping tvSubtitle1, tvSubtitle2, tvSubtitle3 or tvTitle still compiles but
      // binds the wrong view.
      return new LockedSeriesTrailerPaywallFragmentBinding((ConstraintLayout) rootView, amountCont,
          buyNowBtn, buyNowBtnInnerCont, ivClose, ivLock, ivPlay, mainCont, rootContainer, states,
          tvBuyNow, tvSubtitle1, tvSubtitle2, tvSubtitle3, tvTitle, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name, because getResourceName returns the
    // package, type and entry together.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
