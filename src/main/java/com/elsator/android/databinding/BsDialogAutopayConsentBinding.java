/*
 * Binds the views of layout bs_dialog_autopay_consent to typed, non-null fields so callers avoid
 * repeated id lookups. A caller either uses inflate, which inflates the layout and hands its root
 * to bind, or calls bind directly on a root it already has. bind looks up ten child views in a
 * fixed order and builds an instance only when all ten are found. The first missing id ends the
 * lookup with an exception that names it, and instances only hold view references and share no
 * state.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsDialogAutopayConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Both a horizontal and a vertical copy of the cancel and done buttons are bound, along with
   * their containers; this class does nothing to choose which set is shown, so that is left to
   * callers.
   */
  @NonNull
  public final MaterialButton cancelVertical;

  @NonNull
  public final LinearLayout checkCont;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialButton doneVertical;

  @NonNull
  public final LinearLayout horizontalCtas;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout verticalCtas;

  private BsDialogAutopayConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull MaterialButton cancelVertical,
      @NonNull LinearLayout checkCont, @NonNull MaterialButton done,
      @NonNull MaterialButton doneVertical, @NonNull LinearLayout horizontalCtas,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout verticalCtas) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelVertical = cancelVertical;
    this.checkCont = checkCont;
    this.done = done;
    this.doneVertical = doneVertical;
    this.horizontalCtas = horizontalCtas;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.verticalCtas = verticalCtas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogAutopayConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static BsDialogAutopayConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but still return the inflated view rather than parent, so bind receives the layout's own
    // root; attaching is then done by hand.
    View root = inflater.inflate(R.layout.bs_dialog_autopay_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogAutopayConsentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup lets the shared error path report the exact view that
      // failed; for example, if cancel, cancelVertical and checkCont are found but done is not, id
      // still holds R.id.done when the break runs.
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelVertical;
      MaterialButton cancelVertical = ViewBindings.findChildViewById(rootView, id);
      if (cancelVertical == null) {
        break missingId;
      }

      id = R.id.checkCont;
      LinearLayout checkCont = ViewBindings.findChildViewById(rootView, id);
      if (checkCont == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.doneVertical;
      MaterialButton doneVertical = ViewBindings.findChildViewById(rootView, id);
      if (doneVertical == null) {
        break missingId;
      }

      id = R.id.horizontalCtas;
      LinearLayout horizontalCtas = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCtas == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verticalCtas;
      LinearLayout verticalCtas = ViewBindings.findChildViewById(rootView, id);
      if (verticalCtas == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BsDialogAutopayConsentBinding((ConstraintLayout) rootView, cancel, cancelVertical,
          checkCont, done, doneVertical, horizontalCtas, ivIcon, tvSubtitle, tvTitle, verticalCtas);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
