/*
 * Binds the bs_dialog_refer_n_earn_redeem_success layout, whose root is a LinearLayout, to ten
 * typed, non-null view fields so callers skip repeated lookups. Both inflate overloads lead into
 * bind. bind looks up each child by ID in a fixed order, then either hands all ten to the private
 * constructor or throws a NullPointerException naming the first absent ID. The constructor is
 * private and every field is final, so a binding exists only when every view is present.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsDialogReferNEarnRedeemSuccessBinding implements ViewBinding {
  /**
   * Private so callers reach it through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final RecyclerView rcvSteps;

  @NonNull
  public final LinearLayout stepsCont;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWait;

  private BsDialogReferNEarnRedeemSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull ProgressBar preloader,
      @NonNull RecyclerView rcvSteps, @NonNull LinearLayout stepsCont,
      @NonNull AppCompatTextView tvCall, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWait) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.preloader = preloader;
    this.rcvSteps = rcvSteps;
    this.stepsCont = stepsCont;
    this.tvCall = tvCall;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogReferNEarnRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the inflated root detached and without layout params from
    // any container, so the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogReferNEarnRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout's own root, which bind needs,
    // rather than the parent; attaching is done separately below. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bs_dialog_refer_n_earn_redeem_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogReferNEarnRedeemSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID. For
      // example, if btnAction is found but ivClose is not, control jumps past the return and the
      // message names ivClose.
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rcvSteps;
      RecyclerView rcvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rcvSteps == null) {
        break missingId;
      }

      id = R.id.stepsCont;
      LinearLayout stepsCont = ViewBindings.findChildViewById(rootView, id);
      if (stepsCont == null) {
        break missingId;
      }

      id = R.id.tvCall;
      AppCompatTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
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

      id = R.id.tvWait;
      AppCompatTextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast assumes the root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new BsDialogReferNEarnRedeemSuccessBinding((LinearLayout) rootView, btnAction, ivClose,
          ivIcon, preloader, rcvSteps, stepsCont, tvCall, tvSubtitle, tvTitle, tvWait);
    }
    // getResourceName turns the integer in id into its full package:type/entry name, so the
    // message identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
