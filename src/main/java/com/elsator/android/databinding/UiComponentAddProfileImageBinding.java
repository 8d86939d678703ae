/*
 * Binds the ui_component_add_profile_image layout by finding its two image views beneath a
 * ConstraintLayout root and keeping them, with the root, in final fields. Both inflate overloads
 * end in bind, which is also the entry point for a tree that is already inflated.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class UiComponentAddProfileImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImageIv;

  @NonNull
  public final AppCompatImageView centerCameraIv;

  private UiComponentAddProfileImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImageIv, @NonNull AppCompatImageView centerCameraIv) {
    this.rootView = rootView;
    this.bgImageIv = bgImageIv;
    this.centerCameraIv = centerCameraIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentAddProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * addView here and not by the inflater.
   */
  @NonNull
  public static UiComponentAddProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_add_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentAddProfileImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first view not found, with
    // bgImageIv checked before centerCameraIv.
    missingId: {
      id = R.id.bgImageIv;
      AppCompatImageView bgImageIv = ViewBindings.findChildViewById(rootView, id);
      if (bgImageIv == null) {
        break missingId;
      }

      id = R.id.centerCameraIv;
      AppCompatImageView centerCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (centerCameraIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when both children were found.
      return new UiComponentAddProfileImageBinding((ConstraintLayout) rootView, bgImageIv,
          centerCameraIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
