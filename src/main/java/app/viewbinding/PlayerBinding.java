package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomExoPlayerView;

/**
 * Exposes only the ConstraintLayout root; the player view and progress bar are reached through it,
 * not through fields.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomExoPlayerView playerView,
      @NonNull ProgressBar playerWithMotionProgressBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
