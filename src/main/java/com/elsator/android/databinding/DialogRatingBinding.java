/*
 * Binds the dialog_rating layout, whose root must be a FrameLayout, to its six typed child views.
 * inflate builds the tree and defers to bind. bind looks up each child in field order and either
 * returns a binding holding all of them or throws, naming the first one absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;

public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialCardView inputCont;

  @NonNull
  public final TextInputEditText inputEt;

  @NonNull
  public final AppCompatTextView rateUsOnPlayStore;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private: only bind calls it, after checking each argument for null, so every public field is
   * non-null. The two MaterialButton parameters sit side by side, so swapping cancel and done in
   * the call would still compile.
   */
  private DialogRatingBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancel,
      @NonNull MaterialButton done, @NonNull MaterialCardView inputCont,
      @NonNull TextInputEditText inputEt, @NonNull AppCompatTextView rateUsOnPlayStore,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.inputCont = inputCont;
    this.inputEt = inputEt;
    this.rateUsOnPlayStore = rateUsOnPlayStore;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the FrameLayout root itself, not the parent.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      // As in the other bindings, id is set before each lookup so a break leaves it naming the
      // missing view. With both cancel and done absent, only cancel is reported.
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.inputCont;
      MaterialCardView inputCont = ViewBindings.findChildViewById(rootView, id);
      if (inputCont == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.rateUsOnPlayStore;
      AppCompatTextView rateUsOnPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (rateUsOnPlayStore == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all six lookups. A root of another type with every
      // child present fails here with ClassCastException rather than with the missing-view
      // NullPointerException.
      return new DialogRatingBinding((FrameLayout) rootView, cancel, done, inputCont, inputEt,
          rateUsOnPlayStore, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
