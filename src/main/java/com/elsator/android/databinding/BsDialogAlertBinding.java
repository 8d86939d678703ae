/*
 * Binds R.layout.bs_dialog_alert, whose root is a FrameLayout, to two MaterialButtons and three
 * TextViews. inflate builds the tree and passes it to bind, which returns a complete binding only
 * when all five ids resolve and otherwise throws an exception naming the first missing one.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsDialogAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers can treat the binding's root as that type
   * without casting.
   */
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
  public final TextView tvPerct;

  private BsDialogAlertBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancel,
      @NonNull TextView dialogSubTitle, @NonNull TextView dialogTitle, @NonNull MaterialButton done,
      @NonNull TextView tvPerct) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogSubTitle = dialogSubTitle;
    this.dialogTitle = dialogTitle;
    this.done = done;
    this.tvPerct = tvPerct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the new root. The parent, if any, only supplies
    // layout params, and a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.bs_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogAlertBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so that a break leaves the failing id for the message.
    int id;
    missingId: {
      // The check order is cancel, dialogSubTitle, dialogTitle, done, tvPerct. With cancel and
      // dialogSubTitle present but dialogTitle absent, id ends as R.id.dialogTitle.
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

      id = R.id.tvPerct;
      TextView tvPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvPerct == null) {
        break missingId;
      }

      // Reached only when all five views exist. A root other than a FrameLayout throws
      // ClassCastException here.
      return new BsDialogAlertBinding((FrameLayout) rootView, cancel, dialogSubTitle, dialogTitle,
          done, tvPerct);
    }
    // The exception message carries the full resource name of the missing view, such as
    // "<package>:id/dialogTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
