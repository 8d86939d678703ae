/*
 * Binds the crop image layout's four views to typed fields under a ConstraintLayout root: a crop
 * text view, a CropImageView, a rotate image view and a toolbar. inflate loads
 * R.layout.activity_crop_image, and bind looks the views up by id, throwing on the first that is
 * absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.elsator.android.R;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView crop;

  /**
   * The layout's cropImageView must be a CropImageView or a subclass, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatImageView rotate;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView crop, @NonNull CropImageView cropImageView,
      @NonNull AppCompatImageView rotate, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.crop = crop;
    this.cropImageView = cropImageView;
    this.rotate = rotate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root itself is returned. Attaching, when asked for, is done by
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out leaves the missing view's id for the error
    // below.
    missingId: {
      id = R.id.crop;
      AppCompatTextView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.rotate;
      AppCompatImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other class makes this cast throw.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, crop, cropImageView, rotate,
          toolbar);
    }
    // If rotate is missing, crop and cropImageView have already been found, toolbar is never
    // checked, and the message names the rotate id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
