/*
 * Groups a ConstraintLayout root and seven views of a series row into one ViewBinding. Unlike the
 * other bindings here it offers no inflate or bind. The public constructor is its only
 * constructor, so whoever creates an instance must already hold every view.
 */
package com.elsator.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of a series search row (R.layout.item_search_series_video_item), as HomeDataItemAdapter binds them. */
public final class ItemSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View durationBackground;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatImageView ivDebugNotification;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final ConstraintLayout rootSeriesContainer;

  @NonNull
  public final AppCompatTextView tvSeriesCategory;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  /**
   * Stores the given references as they are: it looks nothing up, checks no types against a layout
   * and does not test for null, so the annotations are the caller's promise.
   */
  public ItemSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull View durationBackground,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatImageView ivDebugNotification,
      @NonNull AppCompatImageView ivSeriesImage, @NonNull ConstraintLayout rootSeriesContainer,
      @NonNull AppCompatTextView tvSeriesCategory, @NonNull AppCompatTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.durationBackground = durationBackground;
    this.durationText = durationText;
    this.ivDebugNotification = ivDebugNotification;
    this.ivSeriesImage = ivSeriesImage;
    this.rootSeriesContainer = rootSeriesContainer;
    this.tvSeriesCategory = tvSeriesCategory;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the rootView argument, which the constructor takes separately from
    // rootSeriesContainer, so the two need not be the same object.
    return rootView;
  }
}
