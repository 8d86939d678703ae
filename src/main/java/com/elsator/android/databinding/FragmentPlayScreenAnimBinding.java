/*
 * Inflates or wraps the player-screen layout and exposes its views as final fields. These include
 * two text views each for artist and audio name, playback control images, two Space views and
 * several container frames. Both inflate overloads end in bind(). bind() looks up sixteen children
 * by id in a fixed order, casts the root into rootLayout, and only then calls the private
 * constructor. If any lookup returns null, it throws a NullPointerException naming that id, so a
 * binding never holds a null field.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.ElsatorMotionLayout;

/**
 * Binds the views of R.layout.fragment_play_screen_anim. rootView and rootLayout hold the same
 * ElsatorMotionLayout, the layout root, so getRoot() and rootLayout are interchangeable.
 */
public final class FragmentPlayScreenAnimBinding implements ViewBinding {
  @NonNull
  private final ElsatorMotionLayout rootView;

  @NonNull
  public final ImageView albumArtImageView;

  @NonNull
  public final TextView artistNameTextView;

  @NonNull
  public final TextView artistNameTextViewMin;

  @NonNull
  public final TextView audioNameTextView;

  @NonNull
  public final TextView audioNameTextViewMin;

  @NonNull
  public final ImageView back15ImageView;

  @NonNull
  public final ImageView collapseImageView;

  @NonNull
  public final ImageView forward15ImageView;

  @NonNull
  public final ImageView nextImageView;

  /**
   * A Space draws nothing, so this field and playPauseTopSpace are useful only for reading or
   * changing their size, position or visibility.
   */
  @NonNull
  public final Space playPauseBottomSpace;

  @NonNull
  public final ImageView playPauseImageView;

  @NonNull
  public final FrameLayout playPauseLayout;

  @NonNull
  public final Space playPauseTopSpace;

  @NonNull
  public final CardView playerBackgroundView;

  /**
   * Typed as AppCompatImageView rather than ImageView. Assigning the lookup result to this type in
   * bind() throws ClassCastException if prev_image_view is declared with a class outside that
   * hierarchy.
   */
  @NonNull
  public final AppCompatImageView prevImageView;

  @NonNull
  public final ElsatorMotionLayout rootLayout;

  @NonNull
  public final FrameLayout topFrameLayout;

  /**
   * Private, so every instance comes from bind(), which has already checked each argument for
   * null.
   */
  private FragmentPlayScreenAnimBinding(@NonNull ElsatorMotionLayout rootView,
      @NonNull ImageView albumArtImageView, @NonNull TextView artistNameTextView,
      @NonNull TextView artistNameTextViewMin, @NonNull TextView audioNameTextView,
      @NonNull TextView audioNameTextViewMin, @NonNull ImageView back15ImageView,
      @NonNull ImageView collapseImageView, @NonNull ImageView forward15ImageView,
      @NonNull ImageView nextImageView, @NonNull Space playPauseBottomSpace,
      @NonNull ImageView playPauseImageView, @NonNull FrameLayout playPauseLayout,
      @NonNull Space playPauseTopSpace, @NonNull CardView playerBackgroundView,
      @NonNull AppCompatImageView prevImageView, @NonNull ElsatorMotionLayout rootLayout,
      @NonNull FrameLayout topFrameLayout) {
    this.rootView = rootView;
    this.albumArtImageView = albumArtImageView;
    this.artistNameTextView = artistNameTextView;
    this.artistNameTextViewMin = artistNameTextViewMin;
    this.audioNameTextView = audioNameTextView;
    this.audioNameTextViewMin = audioNameTextViewMin;
    this.back15ImageView = back15ImageView;
    this.collapseImageView = collapseImageView;
    this.forward15ImageView = forward15ImageView;
    this.nextImageView = nextImageView;
    this.playPauseBottomSpace = playPauseBottomSpace;
    this.playPauseImageView = playPauseImageView;
    this.playPauseLayout = playPauseLayout;
    this.playPauseTopSpace = playPauseTopSpace;
    this.playerBackgroundView = playerBackgroundView;
    this.prevImageView = prevImageView;
    this.rootLayout = rootLayout;
    this.topFrameLayout = topFrameLayout;
  }

  @Override
  @NonNull
  public ElsatorMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayScreenAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout params. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayScreenAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout params. attachToRoot false keeps the inflater returning
    // the inflated root rather than parent, so bind() receives the ElsatorMotionLayout.
    View root = inflater.inflate(R.layout.fragment_play_screen_anim, parent, false);
    // parent must be non-null on this branch, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayScreenAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.album_art_image_view;
      // findChildViewById returns null when no view under rootView carries the id. Each null check
      // then jumps out of the block with id unchanged.
      ImageView albumArtImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumArtImageView == null) {
        break missingId;
      }

      id = R.id.artist_name_text_view;
      TextView artistNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (artistNameTextView == null) {
        break missingId;
      }

      id = R.id.artist_name_text_view_min;
      TextView artistNameTextViewMin = ViewBindings.findChildViewById(rootView, id);
      if (artistNameTextViewMin == null) {
        break missingId;
      }

      id = R.id.audio_name_text_view;
      TextView audioNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioNameTextView == null) {
        break missingId;
      }

      id = R.id.audio_name_text_view_min;
      TextView audioNameTextViewMin = ViewBindings.findChildViewById(rootView, id);
      if (audioNameTextViewMin == null) {
        break missingId;
      }

      id = R.id.back_15_image_view;
      ImageView back15ImageView = ViewBindings.findChildViewById(rootView, id);
      if (back15ImageView == null) {
        break missingId;
      }

      id = R.id.collapse_image_view;
      ImageView collapseImageView = ViewBindings.findChildViewById(rootView, id);
      if (collapseImageView == null) {
        break missingId;
      }

      id = R.id.forward_15_image_view;
      ImageView forward15ImageView = ViewBindings.findChildViewById(rootView, id);
      if (forward15ImageView == null) {
        break missingId;
      }

      id = R.id.next_image_view;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.play_pause_bottom_space;
      Space playPauseBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBottomSpace == null) {
        break missingId;
      }

      // playPauseImageView and its enclosing playPauseLayout are bound separately, so callers can
      // change the frame and the image independently.
      id = R.id.play_pause_image_view;
      ImageView playPauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImageView == null) {
        break missingId;
      }

      id = R.id.play_pause_layout;
      FrameLayout playPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (playPauseLayout == null) {
        break missingId;
      }

      id = R.id.play_pause_top_space;
      Space playPauseTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (playPauseTopSpace == null) {
        break missingId;
      }

      id = R.id.player_background_view;
      CardView playerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (playerBackgroundView == null) {
        break missingId;
      }

      id = R.id.prev_image_view;
      AppCompatImageView prevImageView = ViewBindings.findChildViewById(rootView, id);
      if (prevImageView == null) {
        break missingId;
      }

      // The root is the rootLayout view itself, so it is cast instead of looked up. A root of any
      // other class throws ClassCastException before top_frame_layout is checked.
      ElsatorMotionLayout rootLayout = (ElsatorMotionLayout) rootView;

      // Looked up last, after the cast, so a missing top_frame_layout is reported only for a root
      // that is already an ElsatorMotionLayout.
      id = R.id.top_frame_layout;
      FrameLayout topFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFrameLayout == null) {
        break missingId;
      }

      return new FragmentPlayScreenAnimBinding((ElsatorMotionLayout) rootView, albumArtImageView,
          artistNameTextView, artistNameTextViewMin, audioNameTextView, audioNameTextViewMin,
          back15ImageView, collapseImageView, forward15ImageView, nextImageView,
          playPauseBottomSpace, playPauseImageView, playPauseLayout, playPauseTopSpace,
          playerBackgroundView, prevImageView, rootLayout, topFrameLayout);
    }
    // For example, if album_art_image_view and the next four views are found but
    // back_15_image_view is not, id still holds R.id.back_15_image_view. Its resource name then
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException fits the @NonNull fields: a binding with any missing view is never
    // built, so no field can be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
