/*
 * Gives typed access to an inflated ConstraintLayout row with a card, an image, title and author
 * text, two containers, a frame and a plain View. bind treats the root as cont and then requires
 * eight descendants in a fixed order, returning a fully populated instance or throwing with the
 * first missing id's name. Both inflate overloads end in bind, and getRoot returns the same object
 * held in cont.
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

/**
 * A view binding class for the 'item_search_video_item.xml' layout file.
 */

public final class ItemSearchVideoItemBinding implements ViewBinding {

  /**
   * Returned by getRoot; the same object as cont.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Found by id beneath the root, unlike cont, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout rootVideoContainer;

  @NonNull
  public final FrameLayout seriesPlayCont;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View videoClickView;

  private ItemSearchVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout rootVideoContainer,
      @NonNull FrameLayout seriesPlayCont, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvTitle,
      @NonNull View videoClickView) {
    this.rootView = rootView;
    this.cont = cont;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.rootVideoContainer = rootVideoContainer;
    this.seriesPlayCont = seriesPlayCont;
    this.titleCont = titleCont;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.videoClickView = videoClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so the row root, not the parent, reaches bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // A cast, not a lookup: a root of another type throws ClassCastException before any id is
      // checked.
      ConstraintLayout cont = (ConstraintLayout) rootView;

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

      id = R.id.rootVideoContainer;
      ConstraintLayout rootVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootVideoContainer == null) {
        break missingId;
      }

      // An id shared with the series item binding; the lookup only searches beneath this binding's
      // root, so each binding finds its own view.
      id = R.id.seriesPlayCont;
      FrameLayout seriesPlayCont = ViewBindings.findChildViewById(rootView, id);
      if (seriesPlayCont == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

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

      // Last of the eight lookups; a row missing only this view still fails, after seven
      // successful finds.
      id = R.id.videoClickView;
      View videoClickView = ViewBindings.findChildViewById(rootView, id);
      if (videoClickView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cont.
      return new ItemSearchVideoItemBinding((ConstraintLayout) rootView, cont, imgCard, ivImage,
          rootVideoContainer, seriesPlayCont, titleCont, tvAuthor, tvTitle, videoClickView);
    }
    // Example: if titleCont is absent, the four lookups before it succeed, id is R.id.titleCont at
    // the break, and the message names titleCont.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
