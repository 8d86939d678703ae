/*
 * Binds the item_home_show tree and exposes an image card, two image views and a
 * LinearProgressIndicator, plus the root itself as rootContainer. Both inflate overloads funnel
 * into bind. bind resolves the four id-based children in order and either builds the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;

public final class ItemHomeShowBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNewEpisode;

  /**
   * Not looked up by id. bind casts the root to fill it, so it is always present once bind
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * A Material LinearProgressIndicator, so callers use that class's progress methods rather than
   * ProgressBar's.
   */
  @NonNull
  public final LinearProgressIndicator seriesProgress;

  private ItemHomeShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivNewEpisode, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearProgressIndicator seriesProgress) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.ivNewEpisode = ivNewEpisode;
    this.rootContainer = rootContainer;
    this.seriesProgress = seriesProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not applied as layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run as imgCard, ivImage, ivNewEpisode, seriesProgress. Reaching the return means all
    // four were found.
    missingId: {
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivNewEpisode;
      AppCompatImageView ivNewEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivNewEpisode == null) {
        break missingId;
      }

      // This cast runs after three lookups, so a root of another type raises ClassCastException
      // only if imgCard, ivImage and ivNewEpisode were all found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seriesProgress;
      LinearProgressIndicator seriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgress == null) {
        break missingId;
      }

      return new ItemHomeShowBinding((ConstraintLayout) rootView, imgCard, ivImage, ivNewEpisode,
          rootContainer, seriesProgress);
    }
    // Example: with seriesProgress absent, id holds R.id.seriesProgress after the break, and its
    // resource name forms the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
