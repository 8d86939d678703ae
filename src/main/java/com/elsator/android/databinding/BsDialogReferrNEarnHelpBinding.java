/*
 * Binds the bs_dialog_referr_n_earn_help layout, a LinearLayout root with five required child
 * views, to public final fields. inflate creates the view tree and passes it to bind. bind looks
 * up the five children in a fixed order and builds the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first one missing.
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

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsDialogReferrNEarnHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView subtextTv;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsDialogReferrNEarnHelpBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnWatch, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView subtextTv, @NonNull AppCompatTextView tvCall,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.ivClose = ivClose;
    this.subtextTv = subtextTv;
    this.tvCall = tvCall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogReferrNEarnHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching, leaving placement
    // in a view tree to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogReferrNEarnHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the layout's own root. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.bs_dialog_referr_n_earn_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogReferrNEarnHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id first. When subtextTv is absent, for example, the break leaves
      // id at R.id.subtextTv and the throw below reports that name.
      id = R.id.btnWatch;
      MaterialButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.subtextTv;
      AppCompatTextView subtextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtextTv == null) {
        break missingId;
      }

      id = R.id.tvCall;
      AppCompatTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views are non-null here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new BsDialogReferrNEarnHelpBinding((LinearLayout) rootView, btnWatch, ivClose,
          subtextTv, tvCall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
