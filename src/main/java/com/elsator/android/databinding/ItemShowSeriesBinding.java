/*
 * Holds the views of the item_show_series layout: an image card, a series image, a state icon, a
 * LinearLayout title container, three text views, and rootContainer, which is the root
 * ConstraintLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * searches each child id in a fixed order, aliases the root as rootContainer, and calls the
 * private constructor only after every lookup succeeds. A missing view ends bind with a
 * NullPointerException carrying that view's resource name, and getRoot and rootContainer return
 * the same object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemShowSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgSeriesCard;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final AppCompatImageView ivStateIcon;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvMins;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  /**
   * Only stores the views; all checks happen in bind before this runs.
   */
  private ItemShowSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgSeriesCard, @NonNull AppCompatImageView ivSeriesImage,
      @NonNull AppCompatImageView ivStateIcon, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView tvMins,
      @NonNull AppCompatTextView tvSeriesTitle, @NonNull AppCompatTextView tvSeriesTitle1) {
    this.rootView = rootView;
    this.imgSeriesCard = imgSeriesCard;
    this.ivSeriesImage = ivSeriesImage;
    this.ivStateIcon = ivStateIcon;
    this.rootContainer = rootContainer;
    this.titleCont = titleCont;
    this.tvMins = tvMins;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSeriesTitle1 = tvSeriesTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater only uses the parent for layout params;
    // attachToParent true then adds the root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowSeriesBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Seven lookups run in the order imgSeriesCard, ivSeriesImage, ivStateIcon, titleCont, tvMins,
    // tvSeriesTitle, tvSeriesTitle1; the first null ends the block with id pointing at that view.
    missingId: {
      id = R.id.imgSeriesCard;
      // Found by searching under the root; ivSeriesImage is also looked up from the root, not from
      // this card, so both ids must exist in the layout.
      MaterialCardView imgSeriesCard = ViewBindings.findChildViewById(rootView, id);
      if (imgSeriesCard == null) {
        break missingId;
      }

      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.ivStateIcon;
      AppCompatImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      // rootContainer is the root itself, cast rather than searched, so it never triggers the
      // missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvMins;
      AppCompatTextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // tvSeriesTitle1 has its own id, distinct from tvSeriesTitle, and both must be present.
      id = R.id.tvSeriesTitle1;
      AppCompatTextView tvSeriesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1 == null) {
        break missingId;
      }

      return new ItemShowSeriesBinding((ConstraintLayout) rootView, imgSeriesCard, ivSeriesImage,
          ivStateIcon, rootContainer, titleCont, tvMins, tvSeriesTitle, tvSeriesTitle1);
    }
    // For example, if tvMins is absent while the first three views and titleCont were found, id
    // holds R.id.tvMins and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
