/*
 * Wraps a MaterialCardView as the root for getRoot. After the root, the constructor takes a
 * thumbnail and an icon image view, a media3 PlayerView, a ProgressBar, a title text view and a
 * LinearProgressIndicator, and rootView is its only field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class VideoCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public VideoCardBinding(MaterialCardView rootView, AppCompatImageView ivThumbnail,
      AppCompatImageView ivIcon, PlayerView playerView, ProgressBar progressLoader,
      AppCompatTextView tvTitle, LinearProgressIndicator videoProgress) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
