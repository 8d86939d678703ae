/*
 * Wraps the view tree inflated from R.layout.app_update_popup so that callers reach fifteen
 * required child views through final fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind looks up each child by id below the root, and then either builds the binding
 * in one constructor call or throws an exception naming the first id it could not find. An
 * instance holds only references set once at construction, and it never changes the visibility or
 * content of any view.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class AppUpdatePopupBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class. It is exposed only through getRoot, which
   * narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDownloadInstall;

  @NonNull
  public final MaterialButton btnFailed;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout llCheckingUpdate;

  @NonNull
  public final LinearLayout llNoUpdateAvailable;

  @NonNull
  public final LinearLayout llUpdateAction;

  @NonNull
  public final LinearLayout llUpdateDownloadProgress;

  @NonNull
  public final LinearLayout llUpdateFailed;

  @NonNull
  public final AppCompatTextView tvUpdateAvailable;

  @NonNull
  public final TextView tvUpdateAvailableMessage;

  @NonNull
  public final AppCompatTextView tvUpdateProgress;

  /**
   * Held as a plain View, so callers get only the base View methods on it unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private AppUpdatePopupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDownloadInstall, @NonNull MaterialButton btnFailed,
      @NonNull MaterialButton btnLater, @NonNull MaterialButton btnOk,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout llCheckingUpdate,
      @NonNull LinearLayout llNoUpdateAvailable, @NonNull LinearLayout llUpdateAction,
      @NonNull LinearLayout llUpdateDownloadProgress, @NonNull LinearLayout llUpdateFailed,
      @NonNull AppCompatTextView tvUpdateAvailable, @NonNull TextView tvUpdateAvailableMessage,
      @NonNull AppCompatTextView tvUpdateProgress, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownloadInstall = btnDownloadInstall;
    this.btnFailed = btnFailed;
    this.btnLater = btnLater;
    this.btnOk = btnOk;
    this.imageView = imageView;
    this.llCheckingUpdate = llCheckingUpdate;
    this.llNoUpdateAvailable = llNoUpdateAvailable;
    this.llUpdateAction = llUpdateAction;
    this.llUpdateDownloadProgress = llUpdateDownloadProgress;
    this.llUpdateFailed = llUpdateFailed;
    this.tvUpdateAvailable = tvUpdateAvailable;
    this.tvUpdateAvailableMessage = tvUpdateAvailableMessage;
    this.tvUpdateProgress = tvUpdateProgress;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the new root has no parent, and the caller must add
    // getRoot() to a hierarchy or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and inflate returns
    // the new root rather than the parent. Any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.app_update_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdatePopupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the code after the block reports.
    int id;
    missingId: {
      // Each step sets id before searching, so the step order decides which id is named when
      // several views are missing. For example, if btnCancel is found but btnDownloadInstall is
      // not, the break leaves id = R.id.btnDownloadInstall and the remaining lookups are skipped.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDownloadInstall;
      MaterialButton btnDownloadInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadInstall == null) {
        break missingId;
      }

      id = R.id.btnFailed;
      MaterialButton btnFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnFailed == null) {
        break missingId;
      }

      id = R.id.btnLater;
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llCheckingUpdate;
      LinearLayout llCheckingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckingUpdate == null) {
        break missingId;
      }

      id = R.id.llNoUpdateAvailable;
      LinearLayout llNoUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llNoUpdateAvailable == null) {
        break missingId;
      }

      id = R.id.llUpdateAction;
      LinearLayout llUpdateAction = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateAction == null) {
        break missingId;
      }

      id = R.id.llUpdateDownloadProgress;
      LinearLayout llUpdateDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateDownloadProgress == null) {
        break missingId;
      }

      id = R.id.llUpdateFailed;
      LinearLayout llUpdateFailed = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateFailed == null) {
        break missingId;
      }

      id = R.id.tvUpdateAvailable;
      AppCompatTextView tvUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailable == null) {
        break missingId;
      }

      id = R.id.tvUpdateAvailableMessage;
      TextView tvUpdateAvailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailableMessage == null) {
        break missingId;
      }

      id = R.id.tvUpdateProgress;
      AppCompatTextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AppUpdatePopupBinding((ConstraintLayout) rootView, btnCancel, btnDownloadInstall,
          btnFailed, btnLater, btnOk, imageView, llCheckingUpdate, llNoUpdateAvailable,
          llUpdateAction, llUpdateDownloadProgress, llUpdateFailed, tvUpdateAvailable,
          tvUpdateAvailableMessage, tvUpdateProgress, view);
    }
    // Turns the failed id into its full resource name, such as "<package>:id/btnDownloadInstall",
    // so the message names the view absent from the layout. This local variable and the block
    // label share a name without conflict, because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with a null field, which is what the
    // @NonNull annotations on the fields promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
