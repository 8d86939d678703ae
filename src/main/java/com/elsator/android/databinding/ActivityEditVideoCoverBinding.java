/*
 * Gives typed access to the nine child views of the activity_edit_video_cover layout, whose root
 * is a ConstraintLayout. Both inflate overloads inflate the layout without attaching it and hand
 * its root to bind. bind looks each child up by id in a fixed order and passes them all to the
 * private constructor. A missing id stops bind with an exception naming that id, so no binding is
 * ever returned with absent views.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ActivityEditVideoCoverBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the supplied root to ConstraintLayout after all nine
   * lookups, so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView currentPosition;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final FrameLayout playPauseCont;

  @NonNull
  public final AppCompatImageView playPauseIv;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView totalDuration;

  @NonNull
  public final AppCompatImageView uploadPic;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so every instance comes from bind, which has already confirmed all nine views are
   * non-null.
   */
  private ActivityEditVideoCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView currentPosition, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivSend, @NonNull FrameLayout playPauseCont,
      @NonNull AppCompatImageView playPauseIv, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView totalDuration, @NonNull AppCompatImageView uploadPic,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.currentPosition = currentPosition;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.playPauseCont = playPauseCont;
    this.playPauseIv = playPauseIv;
    this.seekBar = seekBar;
    this.totalDuration = totalDuration;
    this.uploadPic = uploadPic;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself; the
    // parent, if given, is only used to build fitting layout params.
    View root = inflater.inflate(R.layout.activity_edit_video_cover, parent, false);
    // Manual attachment keeps bind working on the layout root rather than the parent. A null
    // parent is not allowed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoCoverBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so it still names the failed lookup after a break.
    int id;
    // A null result from any lookup breaks out, skipping the return. Because the order is fixed,
    // if both ivSend and videoView are missing the message names ivSend.
    missingId: {
      id = R.id.currentPosition;
      AppCompatTextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.playPauseCont;
      FrameLayout playPauseCont = ViewBindings.findChildViewById(rootView, id);
      if (playPauseCont == null) {
        break missingId;
      }

      id = R.id.playPauseIv;
      AppCompatImageView playPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      AppCompatTextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.uploadPic;
      AppCompatImageView uploadPic = ViewBindings.findChildViewById(rootView, id);
      if (uploadPic == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root cast to ConstraintLayout happens here.
      return new ActivityEditVideoCoverBinding((ConstraintLayout) rootView, currentPosition, ivClose,
          ivSend, playPauseCont, playPauseIv, seekBar, totalDuration, uploadPic, videoView);
    }
    // Converts the numeric id to its full resource name, e.g. one ending in id/seekBar, so the
    // exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
