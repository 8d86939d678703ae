/*
 * Inflates or wraps the commitment_payment_success tree, whose root is a FrameLayout, and exposes
 * two required children: a progress container and an error-state component. inflate creates the
 * tree and hands it to bind. bind looks up both children and only then calls the private
 * constructor, so callers never receive a partly filled holder.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** Binding of layout commitment_payment_success (CommitmentPaymentSuccessActivity). */
public final class CommitmentPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final UIComponentEmptyStates uiComponentErrorView;

  private CommitmentPaymentSuccessBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressContainer, @NonNull UIComponentEmptyStates uiComponentErrorView) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.uiComponentErrorView = uiComponentErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommitmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommitmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.commitment_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommitmentPaymentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // progressContainer is checked before uiComponentErrorView; if both are missing, only
    // progressContainer is reported, because the block exits at the first null.
    missingId: {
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

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new CommitmentPaymentSuccessBinding((FrameLayout) rootView, progressContainer, uiComponentErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
