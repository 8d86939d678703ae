/*
 * Gives typed access to the eight children of the bs_dialog_speak layout, along the same path as
 * the activity binding. inflate inflates the layout without attaching it, optionally adds the root
 * to a parent, then calls bind. bind looks up each id under the root and either builds the binding
 * or throws NullPointerException naming the first absent id. No public field is null once an
 * instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aghajari.waveanimation.AXWaveView;
import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.speech.ui.SpeechProgressView;

public final class BsDialogSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SpeechProgressView progress;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final AppCompatImageView tvMic;

  @NonNull
  public final AppCompatImageView tvMicRipple;

  @NonNull
  public final AppCompatTextView tvSpeech;

  @NonNull
  public final AXWaveView wave;

  /**
   * Only bind calls this. ivClose, tvMic and tvMicRipple are all AppCompatImageView, so their
   * order here and in the call from bind must line up, or views land in the wrong fields.
   */
  private BsDialogSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout linearLayout,
      @NonNull SpeechProgressView progress, @NonNull MaterialButton submitBtn,
      @NonNull AppCompatImageView tvMic, @NonNull AppCompatImageView tvMicRipple,
      @NonNull AppCompatTextView tvSpeech, @NonNull AXWaveView wave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.submitBtn = submitBtn;
    this.tvMic = tvMic;
    this.tvMicRipple = tvMicRipple;
    this.tvSpeech = tvSpeech;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, and parent only shapes its
    // layout params. The addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bs_dialog_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogSpeakBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // Checks run top to bottom and the first null wins: if ivClose and wave are both absent, id is
    // R.id.ivClose.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SpeechProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.wave;
      AXWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight lookups pass, and it throws
      // ClassCastException if the root is some other view type.
      return new BsDialogSpeakBinding((ConstraintLayout) rootView, ivClose, linearLayout, progress,
          submitBtn, tvMic, tvMicRipple, tvSpeech, wave);
    }
    // Produces a name such as "com.elsator.android:id/ivClose" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate as well as bind without any declared throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
