/*
 * Binds the activity_video_test layout. inflate loads the layout and passes the root to bind. bind
 * finds the back icon, a Button, two player views and two progress bars by id in a fixed order and
 * returns them as public final fields. The first id not found ends the search and is reported in a
 * NullPointerException. detailContainer is the root view itself rather than a looked-up child.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

public final class ActivityVideoTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final UIComponentVideoPlayerView playerView;

  /**
   * A media3 PlayerView, kept separate from playerView, which is the app's
   * UIComponentVideoPlayerView; bind finds each under its own id.
   */
  @NonNull
  public final PlayerView playerView1;

  @NonNull
  public final ProgressBar videoLoader;

  @NonNull
  public final ProgressBar videoProgress;

  private ActivityVideoTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull Button button,
      @NonNull ConstraintLayout detailContainer,
      @NonNull UIComponentVideoPlayerView playerView, @NonNull PlayerView playerView1,
      @NonNull ProgressBar videoLoader, @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.detailContainer = detailContainer;
    this.playerView = playerView;
    this.playerView1 = playerView1;
    this.videoLoader = videoLoader;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params without
    // attaching; addView then attaches when asked, and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_video_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw after the block; only a full pass through every lookup
    // reaches the return.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // detailContainer comes from casting the root, not from a search, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before playerView is looked up.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.playerView;
      UIComponentVideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playerView1;
      PlayerView playerView1 = ViewBindings.findChildViewById(rootView, id);
      if (playerView1 == null) {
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

      return new ActivityVideoTestBinding((ConstraintLayout) rootView, back, button, detailContainer,
          playerView, playerView1, videoLoader, videoProgress);
    }
    // For example, if back and button exist but playerView does not, id is R.id.playerView here
    // and the exception names that resource; videoLoader and videoProgress are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
