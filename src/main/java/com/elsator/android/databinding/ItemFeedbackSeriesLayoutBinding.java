/*
 * Wraps the item_feedback_series_layout view tree in an object whose final fields point straight
 * at its six required children, so callers skip repeated id lookups. Both inflate methods end in
 * bind, which can also take a root inflated elsewhere. bind only builds the holder once every
 * child is found; the first missing one raises a NullPointerException naming its id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemFeedbackSeriesLayoutBinding implements ViewBinding {
  /**
   * Top of the tree, handed out by getRoot; bind stores the very view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton followBtn;

  @NonNull
  public final AppCompatImageView ivVideoCtaIcon;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvVideoCtaTitle;

  @NonNull
  public final MaterialCardView videoCta;

  private ItemFeedbackSeriesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton followBtn, @NonNull AppCompatImageView ivVideoCtaIcon,
      @NonNull CustomRecyclerView rcvSeries, @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull AppCompatTextView tvVideoCtaTitle, @NonNull MaterialCardView videoCta) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.ivVideoCtaIcon = ivVideoCtaIcon;
    this.rcvSeries = rcvSeries;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvVideoCtaTitle = tvVideoCtaTitle;
    this.videoCta = videoCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no container layout params and the caller must
    // add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that fit it; attaching is done
    // by addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_series_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSeriesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.followBtn;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id; lookups run in alphabetical field order, which decides the id
      // reported when several are absent.
      MaterialButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.ivVideoCtaIcon;
      AppCompatImageView ivVideoCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCtaIcon == null) {
        break missingId;
      }

      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoCtaTitle;
      AppCompatTextView tvVideoCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCtaTitle == null) {
        break missingId;
      }

      id = R.id.videoCta;
      MaterialCardView videoCta = ViewBindings.findChildViewById(rootView, id);
      if (videoCta == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemFeedbackSeriesLayoutBinding((ConstraintLayout) rootView, followBtn,
          ivVideoCtaIcon, rcvSeries, tvSeriesTitle, tvVideoCtaTitle, videoCta);
    }
    // For example, with followBtn found but ivVideoCtaIcon absent, id still holds
    // R.id.ivVideoCtaIcon, the message carries a name of the form package:id/ivVideoCtaIcon, and
    // the four later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
