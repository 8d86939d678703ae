/*
 * Binds the ui_component_add_video_image layout. It has the same two image fields as the profile
 * image binding but inflates a different resource. inflate builds the tree and defers to bind,
 * which fails with a NullPointerException naming the first missing view.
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

public final class UiComponentAddVideoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImageIv;

  @NonNull
  public final AppCompatImageView centerCameraIv;

  private UiComponentAddVideoImageBinding(@NonNull ConstraintLayout rootView,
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
  public static UiComponentAddVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; addView is used when attachToParent is true, so a
   * null parent is only acceptable when that flag is false.
   */
  @NonNull
  public static UiComponentAddVideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_add_video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentAddVideoImageBinding bind(@NonNull View rootView) {
    int id;
    // If bgImageIv is missing, the block is left at once and centerCameraIv is never looked up, so
    // the error names bgImageIv.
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

      // The root is cast, not looked up, so it is never reported as missing, but it must be a
      // ConstraintLayout.
      return new UiComponentAddVideoImageBinding((ConstraintLayout) rootView, bgImageIv,
          centerCameraIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
