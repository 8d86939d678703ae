/*
 * Gives typed references to the twelve child views of bs_dialog_google_play_billing. Among them
 * are two MaterialCardView choices, containers for loading and for a failed payment, and the texts
 * for a successful payment. inflate builds the tree and passes its root to bind. bind looks each
 * child up by ID in the order of the fields and only then calls the private constructor, which
 * stores them unchanged. A single absent ID makes bind throw a NullPointerException that names it,
 * so no binding ever holds a null view.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of bs_dialog_google_play_billing, the sheet that offers UPI or Google Play
 * billing for a plan, with its loading, failure and success states.
 */
public final class BsDialogGooglePlayBillingBinding implements ViewBinding {
  /**
   * mainCont and the other fields are looked up by ID under this root, while the root itself comes
   * from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView subtextTv;

  @NonNull
  public final MaterialCardView upiCont;

  @NonNull
  public final AppCompatTextView tvElsatorTitle;

  @NonNull
  public final MaterialCardView gPlayCont;

  @NonNull
  public final AppCompatTextView tvPlayTitle;

  @NonNull
  public final ConstraintLayout loadingCont;

  @NonNull
  public final ConstraintLayout paymentFailedLayout;

  @NonNull
  public final AppCompatTextView paymentSuccessfulTv;

  @NonNull
  public final AppCompatTextView paymentSuccessfulDescTv;

  @NonNull
  public final AppCompatTextView tvDebug;

  /**
   * Called only from bind, which passes every view already checked for null; the arguments arrive
   * in the same order they were looked up.
   */
  private BsDialogGooglePlayBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainCont,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView subtextTv,
      @NonNull MaterialCardView upiCont,
      @NonNull AppCompatTextView tvElsatorTitle,
      @NonNull MaterialCardView gPlayCont,
      @NonNull AppCompatTextView tvPlayTitle,
      @NonNull ConstraintLayout loadingCont,
      @NonNull ConstraintLayout paymentFailedLayout,
      @NonNull AppCompatTextView paymentSuccessfulTv,
      @NonNull AppCompatTextView paymentSuccessfulDescTv,
      @NonNull AppCompatTextView tvDebug) {
    this.rootView = rootView;
    this.mainCont = mainCont;
    this.tvTitle = tvTitle;
    this.subtextTv = subtextTv;
    this.upiCont = upiCont;
    this.tvElsatorTitle = tvElsatorTitle;
    this.gPlayCont = gPlayCont;
    this.tvPlayTitle = tvPlayTitle;
    this.loadingCont = loadingCont;
    this.paymentFailedLayout = paymentFailedLayout;
    this.paymentSuccessfulTv = paymentSuccessfulTv;
    this.paymentSuccessfulDescTv = paymentSuccessfulDescTv;
    this.tvDebug = tvDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogGooglePlayBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogGooglePlayBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it while still returning the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.bs_dialog_google_play_billing, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException; the
    // one-argument inflate avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogGooglePlayBillingBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the throw after the block can name it. The lookups run
    // from mainCont to tvDebug, and the first absent one ends the search.
    int id;
    missingId: {
      id = R.id.mainCont;
      // findChildViewById returns null rather than throwing when nothing under the root has this
      // ID, which is why each result is tested before the next lookup.
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.subtextTv;
      AppCompatTextView subtextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtextTv == null) {
        break missingId;
      }

      id = R.id.upiCont;
      MaterialCardView upiCont = ViewBindings.findChildViewById(rootView, id);
      if (upiCont == null) {
        break missingId;
      }

      id = R.id.tvElsatorTitle;
      AppCompatTextView tvElsatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvElsatorTitle == null) {
        break missingId;
      }

      id = R.id.gPlayCont;
      MaterialCardView gPlayCont = ViewBindings.findChildViewById(rootView, id);
      if (gPlayCont == null) {
        break missingId;
      }

      id = R.id.tvPlayTitle;
      AppCompatTextView tvPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      id = R.id.loadingCont;
      ConstraintLayout loadingCont = ViewBindings.findChildViewById(rootView, id);
      if (loadingCont == null) {
        break missingId;
      }

      // Example of the stop rule: if paymentFailedLayout is absent but loadingCont is present, the
      // break here leaves id at R.id.paymentFailedLayout and the three views after it are never
      // searched.
      id = R.id.paymentFailedLayout;
      ConstraintLayout paymentFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentFailedLayout == null) {
        break missingId;
      }

      id = R.id.paymentSuccessfulTv;
      AppCompatTextView paymentSuccessfulTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulTv == null) {
        break missingId;
      }

      id = R.id.paymentSuccessfulDescTv;
      AppCompatTextView paymentSuccessfulDescTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulDescTv == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      AppCompatTextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even after all twelve children were found.
      return new BsDialogGooglePlayBillingBinding((ConstraintLayout) rootView, mainCont, tvTitle, subtextTv, upiCont, tvElsatorTitle, gPlayCont, tvPlayTitle, loadingCont, paymentFailedLayout, paymentSuccessfulTv, paymentSuccessfulDescTv, tvDebug);
    }
    // getResourceName gives the package:type/name form of the ID, so the message ends in id/
    // followed by the view's name, such as id/tvDebug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
