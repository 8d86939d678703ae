/*
 * Binds an item_series_video tree: a ConstraintLayout root, a card, an image and a title text.
 * inflate creates the tree and calls bind. bind first takes the root itself as cont, then looks up
 * the three children in order and throws on the first one missing.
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

/**
 * cont and getRoot() return the same object, since bind fills both from the root.
 */
public final class ItemSeriesVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind passes the root twice, once as rootView and once as cont.
   */
  private ItemSeriesVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cont = cont;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent and does not attach it.
   */
  @NonNull
  public static ItemSeriesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it, while false defers attaching.
    View root = inflater.inflate(R.layout.item_series_video, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Done before any id is assigned and with no null check, because cont is the root itself. If
      // the root is not a ConstraintLayout, this throws ClassCastException before any lookup runs.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      // The first lookup. Any break from here on leaves id set, so the error message below always
      // has an id to name.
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Repeats the cast for rootView, so the two fields share one reference.
      return new ItemSeriesVideoBinding((ConstraintLayout) rootView, cont, imgCard, ivImage,
          tvTitle);
    }
    // Maps the id of the first missing view to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
