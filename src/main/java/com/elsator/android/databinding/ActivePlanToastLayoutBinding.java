/*
 * Binds the active_plan_toast_layout view tree to typed fields: a LinearLayout root plus an image
 * view, a card container and two text views. Both inflate overloads funnel into bind, which
 * resolves the four children in a fixed order. It stops at the first child that is missing and
 * names its resource in a NullPointerException. The binding only holds the views and never reads
 * or changes their content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ActivePlanToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSeriesLeft;

  @NonNull
  public final MaterialCardView topContainer;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivePlanToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSeriesLeft, @NonNull MaterialCardView topContainer,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivSeriesLeft = ivSeriesLeft;
    this.topContainer = topContainer;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivePlanToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivePlanToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_plan_toast_layout, parent, false);
    // attachToParent requires a non-null parent. The one-argument overload passes null with false,
    // so it never reaches this call and returns a detached view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivePlanToastLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the labeled block and its ID is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break happens it still holds the ID that
      // failed. For example, if tvCount is absent, ivSeriesLeft and topContainer are found first,
      // and the thrown message then names tvCount's resource.
      id = R.id.ivSeriesLeft;
      AppCompatImageView ivSeriesLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesLeft == null) {
        break missingId;
      }

      id = R.id.topContainer;
      MaterialCardView topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a wrong root
      // type throws ClassCastException here rather than a missing-view error.
      return new ActivePlanToastLayoutBinding((LinearLayout) rootView, ivSeriesLeft, topContainer,
          tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
