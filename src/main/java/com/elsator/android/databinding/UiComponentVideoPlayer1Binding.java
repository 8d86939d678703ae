/*
 * Collects the six views a video player component needs from ui_component_video_player_1: the
 * player surface, cover image, play icon, seek slider, time label and loader. Callers get a
 * binding either by inflating the layout or by binding an existing root. Both paths run bind,
 * which looks the children up in a fixed order and stops at the first absent one. The returned
 * fields are final and never null, so code using the binding needs no null checks for them.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.elsator.android.R;

/**
 * Binds ui_component_video_player_1, whose root is a FrameLayout holding the player, cover,
 * play button, loader, seek slider and time label. All are required.
 */
public final class UiComponentVideoPlayer1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVideoImage;

  @NonNull
  public final Slider playerSeekBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView tvPlayerTime;

  @NonNull
  public final ProgressBar videoLoader;

  private UiComponentVideoPlayer1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVideoImage,
      @NonNull Slider playerSeekBar, @NonNull PlayerView playerView,
      @NonNull AppCompatTextView tvPlayerTime, @NonNull ProgressBar videoLoader) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideoImage = ivVideoImage;
    this.playerSeekBar = playerSeekBar;
    this.playerView = playerView;
    this.tvPlayerTime = tvPlayerTime;
    this.videoLoader = videoLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated FrameLayout. When attachToParent is
    // true, the root is added with addView afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ui_component_video_player_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentVideoPlayer1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id on the missing view.
    // For a layout lacking playerView, the earlier ivPlay, ivVideoImage and playerSeekBar lookups
    // succeed and the message names playerView.
    missingId: {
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

      id = R.id.tvPlayerTime;
      AppCompatTextView tvPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTime == null) {
        break missingId;
      }

      id = R.id.videoLoader;
      ProgressBar videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      return new UiComponentVideoPlayer1Binding((FrameLayout) rootView, ivPlay, ivVideoImage,
          playerSeekBar, playerView, tvPlayerTime, videoLoader);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
