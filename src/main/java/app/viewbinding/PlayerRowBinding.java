/*
 * Wraps a ConstraintLayout row root for getRoot. After the root, its constructor takes the row's
 * media3 PlayerView and ProgressBar, and rootView is its one public field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class PlayerRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public PlayerRowBinding(ConstraintLayout rootView, PlayerView playerView,
      ProgressBar progressLoader) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
