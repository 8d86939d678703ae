package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Holds typed references to the views of item_container_video_series_feedback_v1. All of them are
 * looked up once in bind, so callers never search the tree again.
 */
public final class ItemContainerVideoSeriesFeedbackV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBt;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final MaterialButton playAgain;

  @NonNull
  public final ConstraintLayout ratingCont;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final RecyclerView rcvSeries;

  @NonNull
  public final AppCompatRatingBar rtBar;

  @NonNull
  public final UIComponentEmptyStates states;

  @Nullable
  public final android.widget.TextView tvSkip;

  @Nullable
  public final android.widget.LinearLayout quizLayout;

  private ItemContainerVideoSeriesFeedbackV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBt, @NonNull ConstraintLayout detailContainer,
      @NonNull MaterialButton playAgain, @NonNull ConstraintLayout ratingCont,
      @NonNull TextView ratingTv, @NonNull RecyclerView rcvSeries,
      @NonNull AppCompatRatingBar rtBar, @NonNull UIComponentEmptyStates states,
      @Nullable android.widget.TextView tvSkip, @Nullable android.widget.LinearLayout quizLayout) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.detailContainer = detailContainer;
    this.playAgain = playAgain;
    this.ratingCont = ratingCont;
    this.ratingTv = ratingTv;
    this.rcvSeries = rcvSeries;
    this.rtBar = rtBar;
    this.states = states;
    this.tvSkip = tvSkip;
    this.quizLayout = quizLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContainerVideoSeriesFeedbackV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerVideoSeriesFeedbackV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it. Attaching stays false and is
    // done by hand below, so the inflater returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_container_video_series_feedback_v1, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContainerVideoSeriesFeedbackV1Binding bind(@NonNull View rootView) {
    // A failed lookup jumps out with id set to the missing view.
    int id;
    missingId: {
      // Lookups run in this order. When several views are missing, only the first one reached is
      // named in the exception.
      id = R.id.closeBt;
      AppCompatImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      // detailContainer is the root itself, not a child, so it and getRoot() are the same object.
      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.playAgain;
      MaterialButton playAgain = ViewBindings.findChildViewById(rootView, id);
      if (playAgain == null) {
        break missingId;
      }

      id = R.id.ratingCont;
      ConstraintLayout ratingCont = ViewBindings.findChildViewById(rootView, id);
      if (ratingCont == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.rcvSeries;
      RecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.rtBar;
      AppCompatRatingBar rtBar = ViewBindings.findChildViewById(rootView, id);
      if (rtBar == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      return new ItemContainerVideoSeriesFeedbackV1Binding((ConstraintLayout) rootView, closeBt,
          detailContainer, playAgain, ratingCont, ratingTv, rcvSeries, rtBar, states,
          ViewBindings.findChildViewById(rootView, R.id.tvSkip),
          ViewBindings.findChildViewById(rootView, R.id.quizLayout));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
