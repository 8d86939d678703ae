/*
 * Gives the video player's content layout typed access. Either inflate overload creates
 * R.layout.welva_nor_video_player and passes it to bind, or bind alone takes a view inflated
 * elsewhere. bind looks up seven children, from the cover image through the player, overlay, play
 * and close icons and slider to the error text, and builds the holder only when every one is
 * found. The root is cast to FrameLayout and kept private, reachable through getRoot.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;
import com.google.android.material.slider.Slider;

/** Typed view references for R.layout.welva_nor_video_player (WelvaNorVideoPlayer's content). */
public final class WelvaNorVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivVideoImage;

  @NonNull
  public final UIComponentVideoPlayerView playerView;

  @NonNull
  public final View lightOverlay;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final Slider playerSeekBar;

  @NonNull
  public final AppCompatTextView errorText;

  private WelvaNorVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivVideoImage, @NonNull UIComponentVideoPlayerView playerView,
      @NonNull View lightOverlay, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivClose, @NonNull Slider playerSeekBar,
      @NonNull AppCompatTextView errorText) {
    this.rootView = rootView;
    this.ivVideoImage = ivVideoImage;
    this.playerView = playerView;
    this.lightOverlay = lightOverlay;
    this.ivPlay = ivPlay;
    this.ivClose = ivClose;
    this.playerSeekBar = playerSeekBar;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelvaNorVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelvaNorVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the attach below happens once and only on
    // request. A true flag with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.welva_nor_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelvaNorVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks on null, so the message after the block names
    // the first absent view. The order is ivVideoImage, playerView, lightOverlay, ivPlay, ivClose,
    // playerSeekBar, errorText; with ivPlay and errorText both absent, only ivPlay is reported.
    missingId: {
      id = R.id.ivVideoImage;
      AppCompatImageView ivVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImage == null) {
        break missingId;
      }
      id = R.id.playerView;
      UIComponentVideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.lightOverlay;
      View lightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lightOverlay == null) {
        break missingId;
      }
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.playerSeekBar;
      Slider playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }
      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      return new WelvaNorVideoPlayerBinding((FrameLayout) rootView, ivVideoImage, playerView,
          lightOverlay, ivPlay, ivClose, playerSeekBar, errorText);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the fixed
    // prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
