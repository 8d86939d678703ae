/*
 * Binds the ui_component_video_player_3 layout, whose MaterialCardView root must contain an image
 * view, a media3 PlayerView and a progress bar. Both inflate overloads parse the layout and hand
 * the root to bind. bind resolves the three ids in order and constructs the binding only if all
 * are present. Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class UiComponentVideoPlayer3Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivVideoImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  private UiComponentVideoPlayer3Binding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivVideoImage, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivVideoImage = ivVideoImage;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentVideoPlayer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentVideoPlayer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens on the next line, so
    // bind always receives the inflated root and not the parent that inflate would return with
    // attach set to true.
    View root = inflater.inflate(R.layout.ui_component_video_player_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentVideoPlayer3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run in this order, so if both ivVideoImage and progressBar are absent, the
      // exception names ivVideoImage.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root of any type other than MaterialCardView throws ClassCastException at this cast.
      return new UiComponentVideoPlayer3Binding((MaterialCardView) rootView, ivVideoImage,
          playerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
