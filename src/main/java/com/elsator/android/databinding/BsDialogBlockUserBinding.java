/*
 * Binds the four views of layout bs_dialog_block_user, which has a LinearLayout root, to typed
 * fields. inflate inflates the layout and delegates to bind, which looks up cancel, done,
 * subtextTv and tvBlockTitle in that order and throws with the name of the first one that is
 * absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCloseBtn;

public final class BsDialogBlockUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIComponentCloseBtn cancel;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final AppCompatTextView subtextTv;

  @NonNull
  public final AppCompatTextView tvBlockTitle;

  private BsDialogBlockUserBinding(@NonNull LinearLayout rootView,
      @NonNull UIComponentCloseBtn cancel, @NonNull MaterialButton done,
      @NonNull AppCompatTextView subtextTv, @NonNull AppCompatTextView tvBlockTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.subtextTv = subtextTv;
    this.tvBlockTitle = tvBlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the returned view is the layout root and not parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.bs_dialog_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogBlockUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      // The generic result is cast to UIComponentCloseBtn when it is assigned, so the view with id
      // cancel must be of that class or bind throws ClassCastException.
      UIComponentCloseBtn cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.subtextTv;
      AppCompatTextView subtextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtextTv == null) {
        break missingId;
      }

      id = R.id.tvBlockTitle;
      AppCompatTextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, which matches the return type of
      // getRoot.
      return new BsDialogBlockUserBinding((LinearLayout) rootView, cancel, done, subtextTv,
          tvBlockTitle);
    }
    // For example, if only tvBlockTitle is missing, id is R.id.tvBlockTitle here and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
