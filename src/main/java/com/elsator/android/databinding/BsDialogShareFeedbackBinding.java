/*
 * Binds the share-feedback layout, a FrameLayout root holding a title and two buttons, all of
 * which must be present. inflate builds the view tree and passes it to bind. bind looks up the
 * three children in a fixed order and either builds the binding or throws, naming the first absent
 * id.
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

public final class BsDialogShareFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton callUs;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButton whatsApp;

  /**
   * Private, so bind is the only way in and the fields are filled only once all three views exist.
   */
  private BsDialogShareFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton callUs, @NonNull TextView dialogTitle,
      @NonNull MaterialButton whatsApp) {
    this.rootView = rootView;
    this.callUs = callUs;
    this.dialogTitle = dialogTitle;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogShareFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogShareFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. It joins parent only through addView, and only when
    // attachToParent is true, which in that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.bs_dialog_share_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogShareFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.callUs;
      MaterialButton callUs = ViewBindings.findChildViewById(rootView, id);
      if (callUs == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      MaterialButton whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A view of another type passed to bind
      // fails here with ClassCastException, even when all three children exist.
      return new BsDialogShareFeedbackBinding((FrameLayout) rootView, callUs, dialogTitle,
          whatsApp);
    }
    // If callUs exists but dialogTitle does not, id is R.id.dialogTitle at this point, and the
    // qualified name of that resource is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
