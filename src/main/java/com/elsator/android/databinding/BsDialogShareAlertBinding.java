/*
 * Wraps the share-alert layout's root FrameLayout and its six required children in one object, so
 * callers reach them through final fields instead of repeated lookups. Both inflate overloads lead
 * into bind, which resolves each child by id and stops at the first one absent. Only after every
 * lookup succeeds does it call the private constructor, so callers get either a complete binding
 * or an exception, never a partly filled one.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsDialogShareAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView dialogSubTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPerct;

  /**
   * Only bind calls this, after every lookup has returned a view, so each public field is set once
   * here and stays non-null for the life of the binding.
   */
  private BsDialogShareAlertBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancel,
      @NonNull TextView dialogSubTitle, @NonNull TextView dialogTitle,
      @NonNull MaterialButton done, @NonNull ProgressBar progressBar, @NonNull TextView tvPerct) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogSubTitle = dialogSubTitle;
    this.dialogTitle = dialogTitle;
    this.done = done;
    this.progressBar = progressBar;
    this.tvPerct = tvPerct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogShareAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogShareAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false means the parent, when given, only supplies layout params during
    // inflation. The addView below does any attaching, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bs_dialog_share_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogShareAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialogSubTitle;
      TextView dialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPerct;
      TextView tvPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvPerct == null) {
        break missingId;
      }

      return new BsDialogShareAlertBinding((FrameLayout) rootView, cancel, dialogSubTitle,
          dialogTitle, done, progressBar, tvPerct);
    }
    // id still holds the value assigned just before the failing lookup. For example, if cancel and
    // dialogSubTitle are found but dialogTitle is not, the break leaves id at R.id.dialogTitle,
    // and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
