/*
 * Binds the ui_component_video_player_2 layout to typed fields. Each inflate overload parses the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up ten required
 * child views by id in a fixed order and builds the binding only when all ten are found. The first
 * absent view ends the lookup with a NullPointerException naming its resource. Callers reach the
 * MaterialCardView root through getRoot and the children through public final fields that are not
 * reassigned after construction.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

/**
 * The constructor is private, so instances come only from bind, which passes only non-null
 * lookups. Every field is therefore set once an instance exists.
 */
public final class UiComponentVideoPlayer2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVideoImage;

  @NonNull
  public final Slider playerSeekBar;

  /**
   * Typed as the project's UIComponentVideoPlayerView, so the layout must declare that class or a
   * subclass at this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UIComponentVideoPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressCont;

  @NonNull
  public final AppCompatTextView tvErrorPlayBack;

  @NonNull
  public final AppCompatTextView tvPlayerTime;

  private UiComponentVideoPlayer2Binding(@NonNull MaterialCardView rootView,
      @NonNull View clickView, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVideoImage,
      @NonNull Slider playerSeekBar, @NonNull UIComponentVideoPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressCont,
      @NonNull AppCompatTextView tvErrorPlayBack, @NonNull AppCompatTextView tvPlayerTime) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivVideoImage = ivVideoImage;
    this.playerSeekBar = playerSeekBar;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.progressCont = progressCont;
    this.tvErrorPlayBack = tvErrorPlayBack;
    this.tvPlayerTime = tvPlayerTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the view stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root itself, with parent
    // only supplying layout params. Passing attachToParent true with a null parent reaches
    // parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_component_video_player_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required view fails at inflation
    // rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static UiComponentVideoPlayer2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clickView;
      // findChildViewById searches rootView's descendants, not rootView itself. A null result
      // means no view has this id, and the break skips the constructor call below.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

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

      id = R.id.playerSeekBar;
      Slider playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      UIComponentVideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressCont;
      ConstraintLayout progressCont = ViewBindings.findChildViewById(rootView, id);
      if (progressCont == null) {
        break missingId;
      }

      id = R.id.tvErrorPlayBack;
      AppCompatTextView tvErrorPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPlayBack == null) {
        break missingId;
      }

      id = R.id.tvPlayerTime;
      AppCompatTextView tvPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTime == null) {
        break missingId;
      }

      // The cast needs the layout root to be a MaterialCardView. Any other root type throws
      // ClassCastException, even after all ten lookups succeed.
      return new UiComponentVideoPlayer2Binding((MaterialCardView) rootView, clickView, ivMute,
          ivPlay, ivVideoImage, playerSeekBar, playerView, progressBar, progressCont,
          tvErrorPlayBack, tvPlayerTime);
    }
    // Reached only through a break, so id holds the first missing view. The message reads e.g.
    // "Missing required view with ID: com.elsator.android:id/ivMute".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
