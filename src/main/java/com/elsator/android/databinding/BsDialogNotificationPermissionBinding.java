/*
 * Binds the bs_dialog_notification_permission layout, a ConstraintLayout holding three image
 * views, a button and two text views. Inflating goes through inflate and ends in bind; bind can
 * also wrap an existing tree. bind checks the six children in a fixed order and constructs the
 * binding only when all are present, so no public field of a built instance is null.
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

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsDialogNotificationPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, which is the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * tvMic and tvMicRipple are image views, not text views; bind looks both up as
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView tvMic;

  @NonNull
  public final AppCompatImageView tvMicRipple;

  @NonNull
  public final AppCompatTextView tvSpeech;

  @NonNull
  public final AppCompatTextView tvSpeech1;

  /**
   * Reachable only from bind, so every argument has already passed a null check.
   */
  private BsDialogNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialButton submitBtn,
      @NonNull AppCompatImageView tvMic, @NonNull AppCompatImageView tvMicRipple,
      @NonNull AppCompatTextView tvSpeech, @NonNull AppCompatTextView tvSpeech1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.submitBtn = submitBtn;
    this.tvMic = tvMic;
    this.tvMicRipple = tvMicRipple;
    this.tvSpeech = tvSpeech;
    this.tvSpeech1 = tvSpeech1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because with attachToRoot true it returns the parent and
    // bind would search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.bs_dialog_notification_permission, parent, false);
    if (attachToParent) {
      // A parent must be supplied whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogNotificationPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The first failed lookup in this order wins, so a tree missing both ivClose and tvSpeech1
      // reports ivClose.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tvMic;
      AppCompatImageView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tvMicRipple;
      AppCompatImageView tvMicRipple = ViewBindings.findChildViewById(rootView, id);
      if (tvMicRipple == null) {
        break missingId;
      }

      id = R.id.tvSpeech;
      AppCompatTextView tvSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeech == null) {
        break missingId;
      }

      id = R.id.tvSpeech1;
      AppCompatTextView tvSpeech1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeech1 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root type.
      return new BsDialogNotificationPermissionBinding((ConstraintLayout) rootView, ivClose,
          submitBtn, tvMic, tvMicRipple, tvSpeech, tvSpeech1);
    }
    // id is left at the lookup that broke out, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
