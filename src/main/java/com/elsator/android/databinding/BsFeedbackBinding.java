/*
 * Binds the feedback layout: a FrameLayout root with two text views, a text input field and a send
 * button. inflate creates and optionally attaches the tree, and bind resolves the four children in
 * order. The constructor stores them only after all are found, and any absent child ends in an
 * exception naming its id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;

public final class BsFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final TextInputEditText inputEt;

  @NonNull
  public final MaterialButton sendBtn;

  /**
   * title and dialogTitle are separate ids and both required; dropping either from the layout
   * makes bind throw.
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so a binding only exists after bind has found every child view.
   */
  private BsFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView dialogTitle, @NonNull TextInputEditText inputEt,
      @NonNull MaterialButton sendBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.inputEt = inputEt;
    this.sendBtn = sendBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when present, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.bs_feedback, parent, false);
    // Attaching is done manually, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // handed to bind is not a FrameLayout.
      return new BsFeedbackBinding((FrameLayout) rootView, dialogTitle, inputEt, sendBtn, title);
    }
    // id holds the last id tried. For example, with dialogTitle and inputEt present but sendBtn
    // absent, the message names sendBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
