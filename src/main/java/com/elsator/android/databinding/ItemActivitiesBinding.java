/*
 * Wraps the item_activities layout, a ConstraintLayout root with a play button frame, an image
 * card, several icons and title texts, in an object with one typed field per view. Both inflate
 * overloads create the tree and pass its root to bind. bind resolves the twelve searched children
 * in a fixed order and builds the binding only when all are found. cont is not searched: it is the
 * root cast to ConstraintLayout, so cont and getRoot refer to the same view. At the first missing
 * child, bind throws with that child's resource name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnPlay;

  /**
   * Same view as the private root, so any change made through cont is a change to the view
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final ConstraintLayout cuCard;

  @NonNull
  public final FrameLayout cuNoLayout;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivCuIcon;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlayingItem;

  @NonNull
  public final AppCompatImageView ivSeriesPlay;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvCuNo;

  @NonNull
  public final AppCompatTextView tvPlayingNow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemActivitiesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnPlay,
      @NonNull ConstraintLayout cont, @NonNull ConstraintLayout cuCard,
      @NonNull FrameLayout cuNoLayout, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivCuIcon, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPlayingItem, @NonNull AppCompatImageView ivSeriesPlay,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView tvCuNo,
      @NonNull AppCompatTextView tvPlayingNow, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cont = cont;
    this.cuCard = cuCard;
    this.cuNoLayout = cuNoLayout;
    this.imgCard = imgCard;
    this.ivCuIcon = ivCuIcon;
    this.ivImage = ivImage;
    this.ivPlayingItem = ivPlayingItem;
    this.ivSeriesPlay = ivSeriesPlay;
    this.titleCont = titleCont;
    this.tvCuNo = tvCuNo;
    this.tvPlayingNow = tvPlayingNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it happens below, so the
    // method returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_activities, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; its id is reported.
    int id;
    // id is set just before each search, so when the block is left it names the view that was not
    // found.
    missingId: {
      id = R.id.btnPlay;
      // findChildViewById looks inside the root's children, so the root never satisfies its own
      // lookups. Each result takes the type of the variable it is assigned to, so a view of
      // another type with this id throws ClassCastException.
      FrameLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Cast instead of searched, so a root of another type throws ClassCastException before any
      // further lookup runs.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.cuCard;
      ConstraintLayout cuCard = ViewBindings.findChildViewById(rootView, id);
      if (cuCard == null) {
        break missingId;
      }

      id = R.id.cuNoLayout;
      FrameLayout cuNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cuNoLayout == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivCuIcon;
      AppCompatImageView ivCuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCuIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlayingItem;
      AppCompatImageView ivPlayingItem = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingItem == null) {
        break missingId;
      }

      id = R.id.ivSeriesPlay;
      AppCompatImageView ivSeriesPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesPlay == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvCuNo;
      AppCompatTextView tvCuNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCuNo == null) {
        break missingId;
      }

      id = R.id.tvPlayingNow;
      AppCompatTextView tvPlayingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this point means every one of the twelve searched views was found.
      return new ItemActivitiesBinding((ConstraintLayout) rootView, btnPlay, cont, cuCard,
          cuNoLayout, imgCard, ivCuIcon, ivImage, ivPlayingItem, ivSeriesPlay, titleCont, tvCuNo,
          tvPlayingNow, tvTitle);
    }
    // For example, if every view up to ivImage is present but ivPlayingItem is not, id holds
    // R.id.ivPlayingItem and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
