/*
 * Turns the commitment_onboarding layout into a holder of typed view references. inflate builds
 * the view tree and hands it to bind, which finds four required children by ID; the private
 * constructor then stores them with the ConstraintLayout root. Every public path to an instance
 * goes through bind, so a holder exists only when all four children were found.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** Binding of layout commitment_onboarding (CommitmentOnboardingActivity). */
public final class CommitmentOnboardingBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ctaContainer;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final UIComponentEmptyStates uiComponentErrorView;

  private CommitmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ctaContainer, @NonNull AppCompatImageView imageViewClose, @NonNull FrameLayout progressContainer, @NonNull UIComponentEmptyStates uiComponentErrorView) {
    this.rootView = rootView;
    this.ctaContainer = ctaContainer;
    this.imageViewClose = imageViewClose;
    this.progressContainer = progressContainer;
    this.uiComponentErrorView = uiComponentErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommitmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommitmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and the inflater never attaches; attaching is
    // done by hand below, so attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.commitment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommitmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the first
    // missing view in this order; e.g. with ctaContainer found and imageViewClose missing, the
    // block exits at the second check and the message names imageViewClose.
    missingId: {
      id = R.id.ctaContainer;
      FrameLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.uiComponentErrorView;
      UIComponentEmptyStates uiComponentErrorView = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentErrorView == null) {
        break missingId;
      }

      return new CommitmentOnboardingBinding((ConstraintLayout) rootView, ctaContainer, imageViewClose, progressContainer, uiComponentErrorView);
    }
    // getResourceName gives the full name, such as com.elsator.android:id/imageViewClose in the
    // example above, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
