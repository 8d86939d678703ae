/*
 * Wraps the ConstraintLayout given to its constructor as a view binding, with no inflate or bind
 * step of its own; getRoot returns that layout unchanged, so callers must already hold the
 * inflated tree.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomExoPlayerView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomExoPlayerView playerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
