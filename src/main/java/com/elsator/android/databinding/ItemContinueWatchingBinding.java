/*
 * Binds a card-rooted item layout. An image container, three image views and a progress bar are
 * found by id under a MaterialCardView root and kept as fields. inflate builds the tree and calls
 * bind, which checks each child in turn and throws NullPointerException with the name of the first
 * one not found. rootContainer is the root card itself, taken by cast, so it and getRoot return
 * the same view.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemContinueWatchingBinding implements ViewBinding {
  /**
   * The root type here is MaterialCardView, unlike the ConstraintLayout roots of the neighbouring
   * bindings. bind's casts throw ClassCastException for any other root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout imgCard;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final ProgressBar videoProgress;

  private ItemContinueWatchingBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout imgCard, @NonNull AppCompatImageView ivFree,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull MaterialCardView rootContainer, @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivFree = ivFree;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.rootContainer = rootContainer;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinueWatchingBinding bind(@NonNull View rootView) {
    // A failed lookup jumps out with id set to the missing view.
    int id;
    missingId: {
      // Lookups run imgCard, ivFree, ivImage, ivPremium, then videoProgress. If ivFree and
      // videoProgress were both absent, the message would name ivFree only.
      id = R.id.imgCard;
      ConstraintLayout imgCard = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // The cast sits between lookups but does not change id, so a later failure still reports
      // videoProgress's own id.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // Reached only with all five looked-up children non-null.
      return new ItemContinueWatchingBinding((MaterialCardView) rootView, imgCard, ivFree, ivImage,
          ivPremium, rootContainer, videoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
