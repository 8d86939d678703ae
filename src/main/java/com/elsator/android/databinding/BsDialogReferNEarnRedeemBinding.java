/*
 * Holds typed references to the eight child views of one inflated layout with a ConstraintLayout
 * root. They are an editable amount field and its container, a close image, a progress bar, a
 * plain separator view, a submit button and two text views. inflate creates the view tree and
 * defers to bind, which finds each id beneath the root and builds an instance only when all eight
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsDialogReferNEarnRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatEditText, so its text is whatever the user typed; nothing in this class parses or
   * checks the amount.
   */
  @NonNull
  public final AppCompatEditText etEnterAmount;

  @NonNull
  public final LinearLayout etEnterAmountCont;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar preloader;

  /**
   * Looked up as a plain View, so any view type with this id satisfies bind and no cast can fail
   * for it.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final AppCompatTextView tvRedeem;

  @NonNull
  public final AppCompatTextView tvRedeemStatus;

  /**
   * Private; bind is the only caller, and it supplies each view only after its null check.
   */
  private BsDialogReferNEarnRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etEnterAmount, @NonNull LinearLayout etEnterAmountCont,
      @NonNull AppCompatImageView ivClose, @NonNull ProgressBar preloader, @NonNull View seperator,
      @NonNull MaterialButton submit, @NonNull AppCompatTextView tvRedeem,
      @NonNull AppCompatTextView tvRedeemStatus) {
    this.rootView = rootView;
    this.etEnterAmount = etEnterAmount;
    this.etEnterAmountCont = etEnterAmountCont;
    this.ivClose = ivClose;
    this.preloader = preloader;
    this.seperator = seperator;
    this.submit = submit;
    this.tvRedeem = tvRedeem;
    this.tvRedeemStatus = tvRedeemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogReferNEarnRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogReferNEarnRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params; attaching happens in the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bs_dialog_refer_n_earn_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws while the root is already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static BsDialogReferNEarnRedeemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run from etEnterAmount through tvRedeemStatus. For example, if only submit is absent,
    // the first five lookups pass, the break fires with id = R.id.submit, and tvRedeem and
    // tvRedeemStatus are never looked up.
    missingId: {
      id = R.id.etEnterAmount;
      AppCompatEditText etEnterAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterAmount == null) {
        break missingId;
      }

      id = R.id.etEnterAmountCont;
      LinearLayout etEnterAmountCont = ViewBindings.findChildViewById(rootView, id);
      if (etEnterAmountCont == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      AppCompatTextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvRedeemStatus;
      AppCompatTextView tvRedeemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemStatus == null) {
        break missingId;
      }

      // All eight views were found; the root must still be a ConstraintLayout for this cast to
      // succeed.
      return new BsDialogReferNEarnRedeemBinding((ConstraintLayout) rootView, etEnterAmount,
          etEnterAmountCont, ivClose, preloader, seperator, submit, tvRedeem, tvRedeemStatus);
    }
    // id is left at the failed lookup, and getResourceName turns it into a package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
