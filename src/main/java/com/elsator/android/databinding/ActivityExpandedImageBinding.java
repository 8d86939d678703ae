/*
 * Binds the activity_expanded_image layout, whose ConstraintLayout root doubles as the clRoot
 * field, to its ivBack and ivExpandedImage views. bind requires those two children and throws,
 * naming the first one missing. The background view is optional: the constructor looks it up
 * separately, and the field is null when the inflated layout lacks it.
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
import com.elsator.android.views.widgets.ZoomClass;

public final class ActivityExpandedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind assigns the root itself; no lookup is made for it, so
   * it can never be missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ZoomClass ivExpandedImage;

  /** Present only in layout variants that have a dimmed background view. */
  @Nullable
  public final View background;

  private ActivityExpandedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivBack,
      @NonNull ZoomClass ivExpandedImage) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.ivExpandedImage = ivExpandedImage;
    // This lookup may return null, which is why background, unlike the other views, is nullable
    // and is not checked in bind.
    this.background = rootView.findViewById(R.id.background);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpandedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpandedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expanded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpandedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExpandedImage;
      ZoomClass ivExpandedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedImage == null) {
        break missingId;
      }

      return new ActivityExpandedImageBinding((ConstraintLayout) rootView, clRoot, ivBack,
          ivExpandedImage);
    }
    // Only ivBack or ivExpandedImage can be named here, because clRoot and background never cause
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
