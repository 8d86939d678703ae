/*
 * Holds typed references to the views of one weekly-series list item, built from the
 * item_weekly_series layout. Both inflate overloads lead into bind. bind looks up each required
 * child by id in a fixed order, then either constructs the holder or throws naming the first id it
 * did not find. The root also serves as rootContainer, so those two fields refer to the same
 * ConstraintLayout, and every field is final, fixing a holder to one view tree.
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
import com.elsator.android.R;

public final class ItemWeeklySeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivCirclePlay;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same instance as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final AppCompatImageView viewGradient;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ItemWeeklySeriesBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivCirclePlay,
      @NonNull AppCompatImageView ivFree, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPremium, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvTitle,
      @NonNull ProgressBar videoProgress, @NonNull AppCompatImageView viewGradient) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.imgCard = imgCard;
    this.ivCirclePlay = ivCirclePlay;
    this.ivFree = ivFree;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.rootContainer = rootContainer;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.videoProgress = videoProgress;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklySeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklySeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_weekly_series, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklySeriesBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child below.
    int id;
    missingId: {
      id = R.id.clickView;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivCirclePlay;
      AppCompatImageView ivCirclePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePlay == null) {
        break missingId;
      }

      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // Casting rather than searching means a root that is not a ConstraintLayout fails here with
      // ClassCastException, before tvAuthor is looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvAuthor;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      AppCompatImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new ItemWeeklySeriesBinding((ConstraintLayout) rootView, clickView, imgCard,
          ivCirclePlay, ivFree, ivImage, ivPremium, rootContainer, tvAuthor, tvTitle, videoProgress,
          viewGradient);
    }
    // Example: if clickView is found but imgCard is not, id still holds R.id.imgCard, and
    // getResourceName turns it into a string of the form package:id/imgCard for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
