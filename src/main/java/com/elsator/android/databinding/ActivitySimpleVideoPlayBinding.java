/*
 * Gives typed references to the four child views of activity_simple_video_play: the back image,
 * the ExoPlayer PlayerView and two ProgressBars. inflate builds the tree and passes its root to
 * bind. bind looks the children up by ID in field order and builds the binding only when all four
 * are present; otherwise it throws, naming the first absent ID.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Typed handles to the views of R.layout.activity_simple_video_play (SimpleVideoPlayActivity:
 * an ExoPlayer view with a back button, a buffering loader and a progress bar).
 */
public final class ActivitySimpleVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar videoLoader;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Reached only from bind with four views already found, so the fields are never null.
   */
  private ActivitySimpleVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull PlayerView playerView,
      @NonNull ProgressBar videoLoader, @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.back = back;
    this.playerView = playerView;
    this.videoLoader = videoLoader;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root. The parent, if any, only
    // shapes the root's layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_simple_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleVideoPlayBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error below can name the view that failed; with back present
    // but playerView absent, the message names playerView and videoLoader is never searched.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.videoLoader;
      ProgressBar videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new ActivitySimpleVideoPlayBinding((ConstraintLayout) rootView, back, playerView,
          videoLoader, videoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
