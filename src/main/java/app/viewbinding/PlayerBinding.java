/*
 * Groups three views supplied by the caller behind the ViewBinding interface. Nothing is inflated
 * or looked up here, so the caller decides which views are passed.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomExoPlayerView;

/**
 * The ConstraintLayout root with its player view and progress bar.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomExoPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  public PlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomExoPlayerView playerView,
      @NonNull ProgressBar playerWithMotionProgressBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    // The parameter named playerWithMotionProgressBar is stored as progressBar, so that is the
    // field to read.
    this.progressBar = playerWithMotionProgressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
