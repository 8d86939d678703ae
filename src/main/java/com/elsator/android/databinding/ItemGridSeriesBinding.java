/*
 * Gives typed access to the root and ten required child views of the item_grid_series layout,
 * including a progress bar alongside the image and text views. Both inflate overloads end in bind,
 * which searches the tree once per id in declaration order. bind then either returns a fully
 * populated binding or throws naming the first id it could not resolve. Because every field is
 * final and non-null, callers never need null checks on a returned binding.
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

public final class ItemGridSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a plain View, so the lookup accepts whatever view class the layout places under this
   * id.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * This is the root view itself, the same reference getRoot returns.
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

  private ItemGridSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivFree,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivNew,
      @NonNull AppCompatImageView ivPremium, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvTitle,
      @NonNull ProgressBar videoProgress, @NonNull AppCompatImageView viewGradient) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.imgCard = imgCard;
    this.ivFree = ivFree;
    this.ivImage = ivImage;
    this.ivNew = ivNew;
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
  public static ItemGridSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form only when no container's layout params are needed; the root is inflated with a
    // null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while keeping the returned view as the layout root. attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_grid_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridSeriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clickView;
      // findChildViewById yields null for an absent id, which exits the labeled block. Each later
      // lookup is skipped once one fails.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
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

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // The root is cast here, between the ivPremium and tvAuthor lookups. A root of another class
      // throws ClassCastException after the first six children have been resolved.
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
      // The assignment checks the found view against ProgressBar, so a view of an unrelated class
      // under this id fails with ClassCastException rather than the missing-view message.
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      AppCompatImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new ItemGridSeriesBinding((ConstraintLayout) rootView, clickView, imgCard, ivFree,
          ivImage, ivNew, ivPremium, rootContainer, tvAuthor, tvTitle, videoProgress, viewGradient);
    }
    // id holds the last attempted lookup, which is the one that returned null. If only
    // videoProgress is absent, for example, the message carries its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
