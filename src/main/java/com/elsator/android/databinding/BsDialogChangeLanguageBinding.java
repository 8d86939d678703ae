/*
 * Binds six views of layout bs_dialog_change_language, under a LinearLayout root, to typed fields:
 * a close icon, a card view, a progress bar, a RecyclerView and two text views. inflate inflates
 * the layout and forwards its root to bind. bind resolves ivClose, proceedFL, progressBar,
 * rcvItems, tvSubmit and tvTitle in that order. It builds the object only when all six exist and
 * otherwise throws with the first missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsDialogChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialCardView proceedFL;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the RecyclerView reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and called only from bind, after every lookup has succeeded, so none of the seven
   * references is null.
   */
  private BsDialogChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialCardView proceedFL,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvItems,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.proceedFL = proceedFL;
    this.progressBar = progressBar;
    this.rcvItems = rcvItems;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null or addView throws NullPointerException; the
   * returned binding then wraps the view that was just added.
   */
  @NonNull
  public static BsDialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_dialog_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogChangeLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.proceedFL;
      MaterialCardView proceedFL = ViewBindings.findChildViewById(rootView, id);
      if (proceedFL == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The order of these lookups fixes which id is reported when several views are absent: if
      // both progressBar and tvTitle are missing, the error names progressBar, the earlier check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BsDialogChangeLanguageBinding((LinearLayout) rootView, ivClose, proceedFL,
          progressBar, rcvItems, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
