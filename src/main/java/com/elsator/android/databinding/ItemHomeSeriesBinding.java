/*
 * Wraps one inflated item_home_series layout and exposes its eleven public view fields, one of
 * which, rootContainer, is the root itself. Both inflate overloads build the view tree and hand it
 * to bind. bind looks up each required child under the root in a fixed order. It stops at the
 * first one absent and reports that view's resource name in a NullPointerException. A binding
 * cannot change after construction, because every field is final and set once by the private
 * constructor.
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

public final class ItemHomeSeriesBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to ConstraintLayout, so a layout whose root is any
   * other type fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout may use any View subclass for this id without the
   * binding changing.
   */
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
   * Same object as the root, taken by a cast in bind rather than by an id lookup, so it can never
   * be the view reported as missing.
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
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ItemHomeSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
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
  public static ItemHomeSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params suited to it. attachToRoot stays false so
    // the returned view is the inflated root, not parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_home_series, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break always leaves id holding the lookup that
    // failed. Reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.clickView;
      // Returns null when no view under rootView has the id. The target type is inferred from the
      // variable, so a view of the wrong class fails with ClassCastException here instead.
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

      // No lookup and no change to id here, so this step cannot take the missing-view path.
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

      return new ItemHomeSeriesBinding((ConstraintLayout) rootView, clickView, imgCard,
          ivCirclePlay, ivFree, ivImage, ivPremium, rootContainer, tvAuthor, tvTitle, videoProgress,
          viewGradient);
    }
    // Reached only through a break. Example: if tvAuthor is absent but the six earlier views
    // exist, id is R.id.tvAuthor and the message ends with its full name, of the form
    // package:id/tvAuthor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
