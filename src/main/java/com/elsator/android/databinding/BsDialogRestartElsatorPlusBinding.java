/*
 * Turns an inflated bs_dialog_restart_elsator_plus view tree into a binding whose fields give
 * direct, typed access to its child views. inflate produces the tree and always finishes in bind.
 * bind checks each required ID in turn and either constructs the binding or throws on the first
 * absent one, so a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Holds the views of bs_dialog_restart_elsator_plus. All ten child views are required, and the root
 * must be a ConstraintLayout.
 */
public final class BsDialogRestartElsatorPlusBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind. getRoot returns it with that type, so
   * callers need no cast of their own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPlusLogo;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvBenefits;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsDialogRestartElsatorPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPlusLogo,
      @NonNull AppCompatImageView ivTopImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvBenefits, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvBuyNow, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ivClose = ivClose;
    this.ivPlusLogo = ivPlusLogo;
    this.ivTopImage = ivTopImage;
    this.progressBar = progressBar;
    this.rcvBenefits = rcvBenefits;
    this.titleCont = titleCont;
    this.tvBuyNow = tvBuyNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogRestartElsatorPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent-derived layout
    // params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogRestartElsatorPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is fixed at false, so the call returns the inflated
    // root itself. Attaching happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bs_dialog_restart_elsator_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogRestartElsatorPlusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order and update id before every lookup. For instance, if the first
      // five views are found but progressBar is not, id holds R.id.progressBar at the break and
      // that name is thrown.
      id = R.id.buyNowBtn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.buyNowBtnInnerCont;
      // buyNowBtnInnerCont is searched for from rootView, as every lookup here is, rather than
      // from inside buyNowBtn.
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlusLogo;
      AppCompatImageView ivPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusLogo == null) {
        break missingId;
      }

      id = R.id.ivTopImage;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvBenefits;
      RecyclerView rcvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefits == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when none of the ten lookups broke out. A root that is not a ConstraintLayout
      // fails here with ClassCastException, after all children were found.
      return new BsDialogRestartElsatorPlusBinding((ConstraintLayout) rootView, buyNowBtn,
          buyNowBtnInnerCont, ivClose, ivPlusLogo, ivTopImage, progressBar, rcvBenefits, titleCont,
          tvBuyNow, tvTitle);
    }
    // Turns id into its full resource name, so the exception message names the missing view
    // instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
