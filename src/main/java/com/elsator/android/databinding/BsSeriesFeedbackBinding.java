/*
 * Wraps an inflated bs_series_feedback layout and exposes its root plus seven descendant views,
 * including a text input and a character-count text view, as typed public final fields. Both
 * inflate methods pass the new tree to bind. bind looks up each child by ID and calls the private
 * constructor only after every lookup succeeds. A missing child aborts with a NullPointerException
 * naming its resource.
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

public final class BsSeriesFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if it is absent together with any other view, the error names
   * charCountTv.
   */
  @NonNull
  public final AppCompatTextView charCountTv;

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
   * Private, so every instance comes from bind with all seven views already confirmed non-null.
   */
  private BsSeriesFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView charCountTv, @NonNull MaterialCardView inputCard, @NonNull TextInputEditText inputEt,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialButton submit,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.charCountTv = charCountTv;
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
  public static BsSeriesFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsSeriesFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation rather than by the inflater, so root is the
    // layout's top view. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bs_series_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsSeriesFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id holding the ID that failed. For
    // example, if inputEt is missing, charCountTv and inputCard are found, the break happens with
    // id equal to R.id.inputEt, and ivClose onward is skipped.
    missingId: {
      id = R.id.charCountTv;
      AppCompatTextView charCountTv = ViewBindings.findChildViewById(rootView, id);
      if (charCountTv == null) {
        break missingId;
      }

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

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new BsSeriesFeedbackBinding((ConstraintLayout) rootView, charCountTv, inputCard, inputEt, ivClose,
          submit, tvSubTitle, tvTitle);
    }
    // getResourceName yields a package:type/entry string. A missing submit view, for example,
    // produces "Missing required view with ID: <package>:id/submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
