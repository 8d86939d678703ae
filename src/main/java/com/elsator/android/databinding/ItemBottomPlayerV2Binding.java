/*
 * Binds item_bottom_player_v2, giving typed access to a FrameLayout root that holds an
 * ElsatorVideoPlayer, five image views, five text views, a LinearLayout and a
 * LinearProgressIndicator. inflate creates the root and always delegates to bind. bind looks up
 * thirteen children by id and takes the fourteenth public field, rootCont, from the root itself.
 * An instance is built only when every lookup succeeds; otherwise bind throws with the name of the
 * first missing id, so callers never see a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;
import com.elsator.android.views.widgets.ElsatorVideoPlayer;

/**
 * View Binding for R.layout.item_bottom_player_v2.
 * This class provides direct access to the views in the inflated layout,
 * eliminating the need for findViewById() calls.
 */
public final class ItemBottomPlayerV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsCont;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatTextView exoPosition;

  /**
   * Filled from R.id.exo_slash, whose name differs from this field's, so a missing-view message
   * shows exo_slash rather than exoSlash.
   */
  @NonNull
  public final AppCompatTextView exoSlash;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final ElsatorVideoPlayer mPlayer;

  /**
   * Same object as getRoot(): bind casts the root rather than searching for a child.
   */
  @NonNull
  public final FrameLayout rootCont;

  @NonNull
  public final LinearProgressIndicator seriesProgress;

  @NonNull
  public final AppCompatTextView tvSeriesProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind calls it only after all thirteen lookups have returned non-null views.
   */
  private ItemBottomPlayerV2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout controlsCont, @NonNull AppCompatTextView exoDuration,
      @NonNull AppCompatTextView exoPosition, @NonNull AppCompatTextView exoSlash,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPause, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPrev, @NonNull ElsatorVideoPlayer mPlayer,
      @NonNull FrameLayout rootCont, @NonNull LinearProgressIndicator seriesProgress,
      @NonNull AppCompatTextView tvSeriesProgress, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.controlsCont = controlsCont;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoSlash = exoSlash;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPrev = ivPrev;
    this.mPlayer = mPlayer;
    this.rootCont = rootCont;
    this.seriesProgress = seriesProgress;
    this.tvSeriesProgress = tvSeriesProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomPlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_player_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomPlayerV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The label lets any failed lookup jump straight past the return to the exception code, and id
    // is set before each lookup so it names the failing view. Example: with controlsCont and
    // exoDuration found but exoPosition absent, the block exits after the third lookup with id
    // equal to R.id.exoPosition.
    missingId: {
      id = R.id.controlsCont;
      LinearLayout controlsCont = ViewBindings.findChildViewById(rootView, id);
      if (controlsCont == null) {
        break missingId;
      }

      id = R.id.exoDuration;
      AppCompatTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exoPosition;
      AppCompatTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_slash;
      AppCompatTextView exoSlash = ViewBindings.findChildViewById(rootView, id);
      if (exoSlash == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      AppCompatImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.mPlayer;
      // The generic lookup casts its result to ElsatorVideoPlayer, so a different widget under
      // R.id.mPlayer throws ClassCastException here instead of reaching the missing-view message.
      ElsatorVideoPlayer mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      // The root itself is cast here, never looked up, so it is never reported missing; a root
      // that is not a FrameLayout throws ClassCastException at this cast.
      FrameLayout rootCont = (FrameLayout) rootView;

      id = R.id.seriesProgress;
      LinearProgressIndicator seriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgress == null) {
        break missingId;
      }

      id = R.id.tvSeriesProgress;
      AppCompatTextView tvSeriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBottomPlayerV2Binding((FrameLayout) rootView, controlsCont, exoDuration,
          exoPosition, exoSlash, ivClose, ivNext, ivPause, ivPlay, ivPrev, mPlayer, rootCont,
          seriesProgress, tvSeriesProgress, tvTitle);
    }
    // Turns the int id into its resource name for the message, for instance ending in id/exo_slash
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
