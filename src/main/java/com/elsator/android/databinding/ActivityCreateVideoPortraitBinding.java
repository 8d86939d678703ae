/*
 * Binds the portrait camera screen's layout, five buttons and one PortraitFrameLayout, to typed
 * fields. inflate loads R.layout.activity_create_video_portrait, and bind finds the six views by
 * id in a fixed order, throwing on the first one that is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.camera.PortraitFrameLayout;

/**
 * Fields are final and the constructor is private, so a binding exists only after bind has found
 * all six views.
 */
public final class ActivityCreateVideoPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final Button btnFlash;

  @NonNull
  public final Button btnImageCapture;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnSwitchCamera;

  /**
   * Found by the resource id R.id.wrap_view. The field names here are camel-case forms of the
   * layout's snake_case ids.
   */
  @NonNull
  public final PortraitFrameLayout wrapView;

  private ActivityCreateVideoPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFilter, @NonNull Button btnFlash, @NonNull Button btnImageCapture,
      @NonNull Button btnRecord, @NonNull Button btnSwitchCamera,
      @NonNull PortraitFrameLayout wrapView) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnFlash = btnFlash;
    this.btnImageCapture = btnImageCapture;
    this.btnRecord = btnRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.wrapView = wrapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_create_video_portrait, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVideoPortraitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the break below report which view was missing.
      id = R.id.btn_filter;
      Button btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      Button btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_image_capture;
      Button btnImageCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnImageCapture == null) {
        break missingId;
      }

      id = R.id.btn_record;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      Button btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.wrap_view;
      PortraitFrameLayout wrapView = ViewBindings.findChildViewById(rootView, id);
      if (wrapView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityCreateVideoPortraitBinding((ConstraintLayout) rootView, btnFilter, btnFlash,
          btnImageCapture, btnRecord, btnSwitchCamera, wrapView);
    }
    // For example, a missing btn_record leaves id at R.id.btn_record, so btn_switch_camera and
    // wrap_view are never looked up and the message gives the btn_record resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
