/*
 * Gives typed access to the views of the bs_dialog_items layout: a close button, a done button, a
 * text input, a RecyclerView, three text views and a card. Both inflate overloads end in bind,
 * which finds all eight children, throws if any is absent and only then builds an instance, so
 * every public field of a binding refers to a real view.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCloseBtn;

public final class BsDialogItemsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot with its concrete LinearLayout type instead of
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIComponentCloseBtn cancel;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextInputEditText otherInput;

  @NonNull
  public final RecyclerView reportRcv;

  @NonNull
  public final AppCompatTextView subtextTv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CardView typeConcern;

  @NonNull
  public final AppCompatTextView otherTv;

  /**
   * Private, so bind is the only caller; it stores what bind has already null-checked and checks
   * nothing itself.
   */
  private BsDialogItemsBinding(@NonNull LinearLayout rootView, @NonNull UIComponentCloseBtn cancel,
      @NonNull MaterialButton done, @NonNull TextInputEditText otherInput,
      @NonNull RecyclerView reportRcv, @NonNull AppCompatTextView subtextTv,
      @NonNull AppCompatTextView title, @NonNull CardView typeConcern,
      @NonNull AppCompatTextView otherTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.otherInput = otherInput;
    this.reportRcv = reportRcv;
    this.subtextTv = subtextTv;
    this.title = title;
    this.typeConcern = typeConcern;
    this.otherTv = otherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent, not the
    // inflated root, and bind would then search the wrong view; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.bs_dialog_items, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel;
      // Lookups run in a fixed order and stop at the first null, so if both cancel and done are
      // absent only cancel is reported.
      UIComponentCloseBtn cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.otherInput;
      TextInputEditText otherInput = ViewBindings.findChildViewById(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = R.id.reportRcv;
      RecyclerView reportRcv = ViewBindings.findChildViewById(rootView, id);
      if (reportRcv == null) {
        break missingId;
      }

      id = R.id.subtextTv;
      AppCompatTextView subtextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtextTv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeConcern;
      CardView typeConcern = ViewBindings.findChildViewById(rootView, id);
      if (typeConcern == null) {
        break missingId;
      }

      id = R.id.otherTv;
      AppCompatTextView otherTv = ViewBindings.findChildViewById(rootView, id);
      if (otherTv == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new BsDialogItemsBinding((LinearLayout) rootView, cancel, done, otherInput, reportRcv,
          subtextTv, title, typeConcern, otherTv);
    }
    // Reached only through a break, so id holds the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
