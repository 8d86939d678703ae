/*
 * Binds the ui_component_video_player_4 layout, a MaterialCardView holding eleven required views.
 * These are a click target, mute, play and thumbnail images, a Slider, a media3 PlayerView, a
 * spinner and its ConstraintLayout container, two text views and a linear progress indicator.
 * inflate parses the layout, optionally adds it to a parent, then calls bind. bind looks each id
 * up in declaration order and stops at the first absent one with a NullPointerException. When all
 * are found, the binding exposes them as public final fields and the card through getRoot.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.elsator.android.R;

public final class UiComponentVideoPlayer4Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Held as a plain View, so any view type at this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVideoImage;

  /**
   * Must be a Material Slider or a subclass in the layout. A framework SeekBar at this id would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Slider playerSeekBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressCont;

  @NonNull
  public final AppCompatTextView tvErrorPlayBack;

  @NonNull
  public final AppCompatTextView tvPlayerTime;

  /**
   * Looked up last, so it is checked only after all ten preceding views were found.
   */
  @NonNull
  public final LinearProgressIndicator videoProgress;

  private UiComponentVideoPlayer4Binding(@NonNull MaterialCardView rootView,
      @NonNull View clickView, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVideoImage,
      @NonNull Slider playerSeekBar, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressCont,
      @NonNull AppCompatTextView tvErrorPlayBack, @NonNull AppCompatTextView tvPlayerTime,
      @NonNull LinearProgressIndicator videoProgress) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivVideoImage = ivVideoImage;
    this.playerSeekBar = playerSeekBar;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.progressCont = progressCont;
    this.tvErrorPlayBack = tvErrorPlayBack;
    this.tvPlayerTime = tvPlayerTime;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentVideoPlayer4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentVideoPlayer4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root rather than parent. A non-null
    // parent then only shapes the root's layout params. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_component_video_player_4, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a required view is missing, the exception is thrown with
      // the inflated root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentVideoPlayer4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clickView;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id. The break then skips straight to the exception.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVideoImage;
      AppCompatImageView ivVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.playerSeekBar;
      Slider playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressCont;
      ConstraintLayout progressCont = ViewBindings.findChildViewById(rootView, id);
      if (progressCont == null) {
        break missingId;
      }

      id = R.id.tvErrorPlayBack;
      AppCompatTextView tvErrorPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPlayBack == null) {
        break missingId;
      }

      id = R.id.tvPlayerTime;
      AppCompatTextView tvPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTime == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      LinearProgressIndicator videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // Casting requires the layout root to be a MaterialCardView. Another root type throws
      // ClassCastException after all lookups have passed.
      return new UiComponentVideoPlayer4Binding((MaterialCardView) rootView, clickView, ivMute,
          ivPlay, ivVideoImage, playerSeekBar, playerView, progressBar, progressCont,
          tvErrorPlayBack, tvPlayerTime, videoProgress);
    }
    // id still holds the failing lookup, e.g. R.id.progressCont gives "Missing required view with
    // ID: com.elsator.android:id/progressCont".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
