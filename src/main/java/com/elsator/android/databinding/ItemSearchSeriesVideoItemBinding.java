/*
 * Gives typed access to an inflated ConstraintLayout row with a card, two images, three text views
 * and several containers. bind casts the root to serve as cont, then looks up nine required
 * descendants one after another and builds the instance only when every lookup succeeds. The first
 * miss ends the sequence and the exception names that id, so later views are never checked. Both
 * inflate overloads reach bind through the same detached inflate step.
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
 * A view binding class for the 'item_search_series_video_item.xml' layout file.
 */

public final class ItemSearchSeriesVideoItemBinding implements ViewBinding {

  /**
   * Returned by getRoot; the same object as cont.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final MaterialCardView imgSeriesCard;

  @NonNull
  public final LinearLayout infoCont;

  /**
   * Required like every other field: a layout without this view fails bind even when all the other
   * views are present.
   */
  @NonNull
  public final AppCompatImageView ivDebugNotification;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final ConstraintLayout rootSeriesContainer;

  @NonNull
  public final FrameLayout seriesPlayCont;

  @NonNull
  public final AppCompatTextView tvSeriesAuthor;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  /**
   * A separate view from tvSeriesTitle with its own id; both must exist for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  private ItemSearchSeriesVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull MaterialCardView imgSeriesCard,
      @NonNull LinearLayout infoCont, @NonNull AppCompatImageView ivDebugNotification,
      @NonNull AppCompatImageView ivSeriesImage, @NonNull ConstraintLayout rootSeriesContainer,
      @NonNull FrameLayout seriesPlayCont, @NonNull AppCompatTextView tvSeriesAuthor,
      @NonNull AppCompatTextView tvSeriesTitle, @NonNull AppCompatTextView tvSeriesTitle1) {
    this.rootView = rootView;
    this.cont = cont;
    this.imgSeriesCard = imgSeriesCard;
    this.infoCont = infoCont;
    this.ivDebugNotification = ivDebugNotification;
    this.ivSeriesImage = ivSeriesImage;
    this.rootSeriesContainer = rootSeriesContainer;
    this.seriesPlayCont = seriesPlayCont;
    this.tvSeriesAuthor = tvSeriesAuthor;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSeriesTitle1 = tvSeriesTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSeriesVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSeriesVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row root that bind casts; the parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_series_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSeriesVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // and no missing-id message is produced.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.imgSeriesCard;
      MaterialCardView imgSeriesCard = ViewBindings.findChildViewById(rootView, id);
      if (imgSeriesCard == null) {
        break missingId;
      }

      id = R.id.infoCont;
      LinearLayout infoCont = ViewBindings.findChildViewById(rootView, id);
      if (infoCont == null) {
        break missingId;
      }

      id = R.id.ivDebugNotification;
      AppCompatImageView ivDebugNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivDebugNotification == null) {
        break missingId;
      }

      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.rootSeriesContainer;
      ConstraintLayout rootSeriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootSeriesContainer == null) {
        break missingId;
      }

      id = R.id.seriesPlayCont;
      FrameLayout seriesPlayCont = ViewBindings.findChildViewById(rootView, id);
      if (seriesPlayCont == null) {
        break missingId;
      }

      id = R.id.tvSeriesAuthor;
      AppCompatTextView tvSeriesAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesAuthor == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // Ninth and last lookup; passing it means all nine descendants were found and the
      // constructor receives no null argument.
      id = R.id.tvSeriesTitle1;
      AppCompatTextView tvSeriesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1 == null) {
        break missingId;
      }

      // The root is passed twice in this call, once as rootView and once through cont.
      return new ItemSearchSeriesVideoItemBinding((ConstraintLayout) rootView, cont, imgSeriesCard,
          infoCont, ivDebugNotification, ivSeriesImage, rootSeriesContainer, seriesPlayCont,
          tvSeriesAuthor, tvSeriesTitle, tvSeriesTitle1);
    }
    // Example: with tvSeriesAuthor missing, the six lookups before it pass, id is
    // R.id.tvSeriesAuthor at the break, and the message is the fixed prefix followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
