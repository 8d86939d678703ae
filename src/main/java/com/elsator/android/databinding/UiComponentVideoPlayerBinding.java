/*
 * Inflates the ui_component_video_player layout, or wraps an existing view, and exposes its
 * FrameLayout root with four descendant views: two image views, a PlayerView and a ProgressBar.
 * Both inflate overloads go through bind. bind looks the views up in order, throws naming the
 * first missing id, and otherwise builds the binding through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.elsator.android.R;

public final class UiComponentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVideoImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar videoLoader;

  private UiComponentVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVideoImage,
      @NonNull PlayerView playerView, @NonNull ProgressBar videoLoader) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideoImage = ivVideoImage;
    this.playerView = playerView;
    this.videoLoader = videoLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_video_player, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentVideoPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order ivPlay, ivVideoImage, playerView, videoLoader decides which id the error
      // names when several are missing.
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

      // The root must be a FrameLayout; any other root type fails here with a ClassCastException.
      return new UiComponentVideoPlayerBinding((FrameLayout) rootView, ivPlay, ivVideoImage,
          playerView, videoLoader);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
