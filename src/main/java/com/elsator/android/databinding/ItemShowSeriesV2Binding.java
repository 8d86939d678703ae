/*
 * Maps the item_show_series_v2 tree onto typed fields. The ConstraintLayout root doubles as
 * clickTarget, and seven required children cover the lock, save, image, progress, duration,
 * new-videos and title views. Only the three-argument inflate exists; it creates the tree and
 * passes it to bind. bind resolves the children in order and calls the private constructor only
 * when all seven are found.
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

import com.elsator.android.R;

/**
 * View references for item_show_series_v2, the series row of HomeSeriesAdapter. clickTarget is the
 * root itself.
 */
public final class ItemShowSeriesV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the root cast to ConstraintLayout for both.
   */
  @NonNull
  public final ConstraintLayout clickTarget;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivSaveUnsave;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvMins;

  @NonNull
  public final AppCompatTextView tvNewVideos;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  private ItemShowSeriesV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickTarget, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatImageView ivSaveUnsave, @NonNull AppCompatImageView ivSeriesImage,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvMins,
      @NonNull AppCompatTextView tvNewVideos, @NonNull AppCompatTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.clickTarget = clickTarget;
    this.ivLock = ivLock;
    this.ivSaveUnsave = ivSaveUnsave;
    this.ivSeriesImage = ivSeriesImage;
    this.progressBar = progressBar;
    this.tvMins = tvMins;
    this.tvNewVideos = tvNewVideos;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSeriesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true adds the root below and then needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_show_series_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowSeriesV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, because findChildViewById searches only the
      // root's descendants and would not return the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout clickTarget = (ConstraintLayout) rootView;

      // id tracks the current lookup; if, say, ivLock and ivSaveUnsave are found but ivSeriesImage
      // is not, the block exits at the third check and the message names ivSeriesImage.
      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSaveUnsave;
      AppCompatImageView ivSaveUnsave = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveUnsave == null) {
        break missingId;
      }

      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed ProgressBar: a view of another class under R.id.progressBar fails with
      // ClassCastException at this assignment, not with the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMins;
      AppCompatTextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvNewVideos;
      AppCompatTextView tvNewVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVideos == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView; this cannot fail once the clickTarget cast above has
      // succeeded.
      return new ItemShowSeriesV2Binding((ConstraintLayout) rootView, clickTarget, ivLock,
          ivSaveUnsave, ivSeriesImage, progressBar, tvMins, tvNewVideos, tvSeriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
