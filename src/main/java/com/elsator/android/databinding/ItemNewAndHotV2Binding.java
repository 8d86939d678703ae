/*
 * Gives typed, final access to the views of the item_new_and_hot_v2 layout, including a
 * UIComponentVideoPlayerView. Each inflate call builds the tree from that layout, optionally adds
 * it to a parent, and then calls bind. bind resolves the required children by ID one after another
 * and throws a NullPointerException naming the first absent one. The private constructor runs only
 * when none is missing.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

public final class ItemNewAndHotV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Declared with the app's own view class, so the view at R.id.mPlayer must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UIComponentVideoPlayerView mPlayer;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatTextView tvNewlabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnlock;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Invoked only by bind with non-null views; rootView and rootContainer are one object.
   */
  private ItemNewAndHotV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView ivFullscreen,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivMute, @NonNull AppCompatImageView ivPlay,
      @NonNull UIComponentVideoPlayerView mPlayer, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout topLayout, @NonNull AppCompatTextView tvNewlabel,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnlock,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.ivFullscreen = ivFullscreen;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.mPlayer = mPlayer;
    this.rootContainer = rootContainer;
    this.topLayout = topLayout;
    this.tvNewlabel = tvNewlabel;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
    this.videoProgress = videoProgress;
  }

  /**
   * Returns the top view, the same object held by rootContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent's layout params.
   */
  @NonNull
  public static ItemNewAndHotV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewAndHotV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent, if any, supplies layout params only.
    View root = inflater.inflate(R.layout.item_new_and_hot_v2, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind an existing view as well as a new one; the root must be a ConstraintLayout, or the
   * casts throw ClassCastException.
   */
  @NonNull
  public static ItemNewAndHotV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The block exits at the first null result, leaving that ID in id. For example, if imageCard
    // and ivFullscreen resolve but ivIcon does not, the message names ivIcon, and lookups from
    // ivImage onward never run.
    missingId: {
      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      AppCompatImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.mPlayer;
      UIComponentVideoPlayerView mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      // No lookup is done for the root, so id is not changed and no null check is needed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvNewlabel;
      AppCompatTextView tvNewlabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      AppCompatTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // Every required view was found, so the block returns here and the throw below is skipped.
      return new ItemNewAndHotV2Binding((ConstraintLayout) rootView, imageCard, ivFullscreen,
          ivIcon, ivImage, ivMute, ivPlay, mPlayer, rootContainer, topLayout, tvNewlabel, tvTitle,
          tvUnlock, videoProgress);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
