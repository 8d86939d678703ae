/*
 * Binds the item_refer_n_earn_step layout: a header container, a step image and two title texts.
 * inflate produces the view tree and delegates to bind. bind resolves headerCont, ivStep, tvTitle
 * and tvTitle2 in that order and builds the instance only when all four exist. A missing child
 * ends binding with a NullPointerException that names it, and getRoot returns the root
 * ConstraintLayout.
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

import com.elsator.android.R;

public final class ItemReferNEarnStepBinding implements ViewBinding {
  /**
   * This field is set only by the constructor from the cast root, so getRoot always returns the
   * tree bind searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final AppCompatImageView ivStep;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle2;

  private ItemReferNEarnStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerCont, @NonNull AppCompatImageView ivStep,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle2) {
    this.rootView = rootView;
    this.headerCont = headerCont;
    this.ivStep = ivStep;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferNEarnStepBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferNEarnStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root manually lets bind receive the
    // layout's own root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_refer_n_earn_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferNEarnStepBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view, bypassing the
    // return.
    missingId: {
      // headerCont is checked first, so if it and ivStep are both absent, the message names
      // headerCont.
      id = R.id.headerCont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivStep;
      AppCompatImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only after all four lookups pass.
      return new ItemReferNEarnStepBinding((ConstraintLayout) rootView, headerCont, ivStep, tvTitle,
          tvTitle2);
    }
    // getResourceName gives the full resource name; for example, the message ends in :id/tvTitle2
    // when that is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
