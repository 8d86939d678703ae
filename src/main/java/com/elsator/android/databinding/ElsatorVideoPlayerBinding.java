/*
 * Inflates or wraps the elsator_video_player layout and exposes its ConstraintLayout root, the
 * CustomExoPlayerView and the ProgressBar as typed fields. Both inflate overloads end in bind.
 * bind resolves each child by id and builds the instance through the private constructor, so a
 * returned binding holds non-null references for all three.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomExoPlayerView;

/**
 * Binds elsator_video_player. playerView and progressBar are both required.
 */
public final class ElsatorVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomExoPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  private ElsatorVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomExoPlayerView playerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElsatorVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElsatorVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, and bind needs that root. parent still shapes the root's layout params, and
    // attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.elsator_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElsatorVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first missing
    // view. For example, a found playerView with an absent progressBar leaves id at
    // R.id.progressBar for the message.
    missingId: {
      id = R.id.playerView;
      CustomExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ElsatorVideoPlayerBinding((ConstraintLayout) rootView, playerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
