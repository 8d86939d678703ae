/*
 * Wraps an inflated bs_login_with_new_number layout and exposes its root plus six descendant views
 * as typed public final fields. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view tree to bind. Both paths end in bind, which looks up each child
 * by ID and throws if one is absent. Only when every child is found does it build the instance
 * through the private constructor. After that the object holds nothing but these final references.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;

public final class BsLoginWithNewNumberBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot, which returns it already typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final TextInputEditText inputEt;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, and every field therefore holds a view that was
   * actually found.
   */
  private BsLoginWithNewNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView inputCard, @NonNull TextInputEditText inputEt,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialButton submit,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.inputCard = inputCard;
    this.inputEt = inputEt;
    this.ivClose = ivClose;
    this.submit = submit;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsLoginWithNewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the view gets no parent layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsLoginWithNewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so root
    // is the layout's own top view rather than the parent. The parent is still used for layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bs_login_with_new_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsLoginWithNewNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that failed. The checks run in field order, so if inputEt and tvTitle were both
    // absent the message would name inputEt.
    missingId: {
      id = R.id.inputCard;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BsLoginWithNewNumberBinding((ConstraintLayout) rootView, inputCard, inputEt,
          ivClose, submit, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
