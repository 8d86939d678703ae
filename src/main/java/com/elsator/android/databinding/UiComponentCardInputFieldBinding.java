/*
 * Binds the ui_component_card_input_field layout: a FrameLayout root with a title text, an
 * editable input and an error text. bind finds the three views in the order errorTv, inputEt,
 * titleTv and builds the instance only when all three exist. Both inflate overloads end in bind.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class UiComponentCardInputFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every field is set once from bind's lookups and never reassigned, so these references stay
   * valid for as long as this view tree is in use.
   */
  @NonNull
  public final AppCompatTextView errorTv;

  @NonNull
  public final AppCompatEditText inputEt;

  @NonNull
  public final AppCompatTextView titleTv;

  private UiComponentCardInputFieldBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView errorTv, @NonNull AppCompatEditText inputEt,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.inputEt = inputEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentCardInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentCardInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_card_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentCardInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so if both inputEt and titleTv were absent, id would still
    // hold inputEt's id when the block exits and the message would name inputEt.
    missingId: {
      id = R.id.errorTv;
      AppCompatTextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      // inputEt is typed AppCompatEditText; a view with this id of an unrelated class throws
      // ClassCastException on this assignment.
      AppCompatEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new UiComponentCardInputFieldBinding((FrameLayout) rootView, errorTv, inputEt,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
