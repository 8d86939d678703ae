/*
 * Wraps a MaterialCardView root for getRoot. After the root, the constructor takes the thumbnail
 * and volume icons, a Slider time bar, a media3 PlayerView, a ProgressBar, a slider
 * ConstraintLayout and two time text views, in that order. rootView is the one field the class
 * exposes.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

public final class PlayerCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public PlayerCardBinding(MaterialCardView rootView,
      AppCompatImageView ivThumbnail, AppCompatImageView ivVolumeIcon,
      Slider playerTimeBar, PlayerView playerView,
      ProgressBar progressLoader, ConstraintLayout sliderLayout,
      AppCompatTextView viewPlayTime, AppCompatTextView viewTotalTime) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
