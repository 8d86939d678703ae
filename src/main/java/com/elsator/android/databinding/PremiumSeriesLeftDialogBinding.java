/*
 * Binds the premium_series_left_dialog layout to typed fields. inflate builds the view tree from
 * the layout resource, bind looks up each of the five required children by id, and the private
 * constructor stores them together with the root. Callers reach the root through getRoot and the
 * children through the public final fields, which are set once and are non-null after a successful
 * bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.R;

public final class PremiumSeriesLeftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LottieAnimationView ltRays;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvRemaining;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private PremiumSeriesLeftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull LottieAnimationView ltRays,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvHeading,
      @NonNull AppCompatTextView tvRemaining) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ltRays = ltRays;
    this.rootContainer = rootContainer;
    this.tvHeading = tvHeading;
    this.tvRemaining = tvRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumSeriesLeftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumSeriesLeftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout params while bind still receives the layout root. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.premium_series_left_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumSeriesLeftDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ltRays;
      LottieAnimationView ltRays = ViewBindings.findChildViewById(rootView, id);
      if (ltRays == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvRemaining;
      AppCompatTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new PremiumSeriesLeftDialogBinding((ConstraintLayout) rootView, ivLogo, ltRays,
          rootContainer, tvHeading, tvRemaining);
    }
    // id holds the last id tried, so a missing tvHeading, for example, puts its full resource name
    // in the package:id/tvHeading form into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
