/*
 * Wraps the views of the item_new_series layout in typed fields, so callers do not have to look
 * each one up again. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by ID, stops at the first one that is absent, and otherwise builds the
 * immutable binding. The ConstraintLayout root backs both getRoot() and rootContainer, so those
 * two always refer to the same object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemNewSeriesBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot(), as the ViewBinding contract expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final MaterialCardView imgCard1;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivPremiumNew;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemNewSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull MaterialCardView imgCard, @NonNull MaterialCardView imgCard1,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatImageView ivPremiumNew, @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.imgCard = imgCard;
    this.imgCard1 = imgCard1;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.ivPremiumNew = ivPremiumNew;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the caller must
    // set them when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to build layout params.
    // Attaching happens below, and attachToParent true with a null parent throws at that point.
    View root = inflater.inflate(R.layout.item_new_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so leaving the labelled block by break leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.clickView;
      // findChildViewById takes its return type from the variable, so a view of another class
      // under this ID throws ClassCastException rather than returning null.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgCard1;
      MaterialCardView imgCard1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard1 == null) {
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

      id = R.id.ivPremiumNew;
      AppCompatImageView ivPremiumNew = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumNew == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root of another class throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewSeriesBinding((ConstraintLayout) rootView, clickView, imgCard, imgCard1,
          ivImage, ivPremium, ivPremiumNew, rootContainer, tvTitle);
    }
    // Turns the numeric ID into its resource name, so a missing tvTitle is reported by its
    // package:id/tvTitle name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
