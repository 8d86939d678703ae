/*
 * Gives typed references to the four child views of bs_dialog_how_to_cancel_autopay: a title, a
 * subtext, a close image and a MaterialButton. inflate builds the tree and passes its root to
 * bind. bind looks each view up by ID and builds the binding only when all four exist; otherwise
 * it throws with the first absent ID.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

/**
 * Binding for bs_dialog_how_to_cancel_autopay: the sheet that explains how to cancel autopay.
 */
public final class BsDialogHowToCancelAutopayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView subtextTv;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton btnCta;

  /**
   * Only bind calls this, with views already checked for null, so the fields never hold null.
   */
  private BsDialogHowToCancelAutopayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView subtextTv,
      @NonNull AppCompatImageView ivClose,
      @NonNull MaterialButton btnCta) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.subtextTv = subtextTv;
    this.ivClose = ivClose;
    this.btnCta = btnCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogHowToCancelAutopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogHowToCancelAutopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root for bind; the parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.bs_dialog_how_to_cancel_autopay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogHowToCancelAutopayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvTitle, subtextTv, ivClose, btnCta; if ivClose is absent, the break leaves id
    // at R.id.ivClose and btnCta is never searched.
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.subtextTv;
      AppCompatTextView subtextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtextTv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout.
      return new BsDialogHowToCancelAutopayBinding((ConstraintLayout) rootView, tvTitle, subtextTv, ivClose, btnCta);
    }
    // getResourceName turns the kept ID into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
