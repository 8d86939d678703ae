/*
 * Binds the item_bottom_player layout, whose root is a FrameLayout, to typed fields for its
 * playback controls, a video player view, a progress indicator and two text views. inflate creates
 * the tree and calls bind. bind looks up ten child ids in order and throws a NullPointerException
 * naming the first one missing. The eleventh field, rootCont, is not looked up: bind sets it to
 * the root itself, so rootCont and getRoot return the same FrameLayout.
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
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

public final class ItemBottomPlayerBinding implements ViewBinding {
  /**
   * Same object as rootCont; both come from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsCont;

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
  public final UIComponentVideoPlayerView playerView;

  @NonNull
  public final FrameLayout rootCont;

  @NonNull
  public final LinearProgressIndicator seriesProgress;

  @NonNull
  public final AppCompatTextView tvSeriesProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Receives rootView and rootCont as two arguments, although bind passes the same instance for
   * both.
   */
  private ItemBottomPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout controlsCont, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPause,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPrev,
      @NonNull UIComponentVideoPlayerView playerView, @NonNull FrameLayout rootCont,
      @NonNull LinearProgressIndicator seriesProgress, @NonNull AppCompatTextView tvSeriesProgress,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.controlsCont = controlsCont;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPrev = ivPrev;
    this.playerView = playerView;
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
  public static ItemBottomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Adding to it happens in the next
    // branch and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break always leaves id naming the lookup
      // that just failed.
      id = R.id.controlsCont;
      LinearLayout controlsCont = ViewBindings.findChildViewById(rootView, id);
      if (controlsCont == null) {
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
      id = R.id.playerView;
      UIComponentVideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      // The root is cast rather than searched for, so this step cannot trigger the missing-id
      // path. A root that is not a FrameLayout throws ClassCastException here, before
      // seriesProgress and the text views are checked.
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

      // Reached only when all ten lookups found their views. rootCont and the cast root are the
      // same object.
      return new ItemBottomPlayerBinding((FrameLayout) rootView, controlsCont, ivClose, ivNext,
          ivPause, ivPlay, ivPrev, playerView, rootCont, seriesProgress, tvSeriesProgress, tvTitle);
    }
    // Example: if tvTitle is absent, the nine lookups before it succeed, the last one breaks with
    // id equal to R.id.tvTitle, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
