/*
 * Binds the item_refer_n_earn_steps layout to typed fields, so callers can reach each widget
 * without doing their own lookups. Either inflate overload inflates the layout and hands the root
 * to bind. Bind can also be called on a root that is already inflated. It resolves each required
 * child by id in a fixed order and then passes the results to the private constructor. The object
 * only holds references, so its fields are valid for as long as that view tree is.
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
import com.elsator.android.R;

/**
 * Instances come only from bind, so every public field is non-null once an object exists.
 */
public final class ItemReferNEarnStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSep;

  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final AppCompatImageView ivStep1;

  @NonNull
  public final AppCompatImageView ivStep2;

  @NonNull
  public final AppCompatImageView ivStep3;

  /**
   * This field is not looked up by id: bind casts the root itself into it, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MaterialCardView topCont;

  @NonNull
  public final AppCompatTextView tvStep1Title;

  @NonNull
  public final AppCompatTextView tvStep2Title;

  @NonNull
  public final AppCompatTextView tvStep3Title;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWatchLabel;

  private ItemReferNEarnStepsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSep,
      @NonNull MaterialButton btnWatch, @NonNull AppCompatImageView ivStep1,
      @NonNull AppCompatImageView ivStep2, @NonNull AppCompatImageView ivStep3,
      @NonNull ConstraintLayout rootContainer, @NonNull MaterialCardView topCont,
      @NonNull AppCompatTextView tvStep1Title, @NonNull AppCompatTextView tvStep2Title,
      @NonNull AppCompatTextView tvStep3Title, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWatchLabel) {
    this.rootView = rootView;
    this.bottomSep = bottomSep;
    this.btnWatch = btnWatch;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.rootContainer = rootContainer;
    this.topCont = topCont;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Title = tvStep3Title;
    this.tvTitle = tvTitle;
    this.tvWatchLabel = tvWatchLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferNEarnStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferNEarnStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When a parent is given, it only supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_refer_n_earn_steps, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferNEarnStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below. The return inside is reached
    // only when all eleven child lookups succeed.
    missingId: {
      id = R.id.bottomSep;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. A view of another class fails with a ClassCastException at this assignment instead.
      View bottomSep = ViewBindings.findChildViewById(rootView, id);
      if (bottomSep == null) {
        break missingId;
      }

      id = R.id.btnWatch;
      MaterialButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.ivStep1;
      AppCompatImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.ivStep2;
      AppCompatImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.ivStep3;
      AppCompatImageView ivStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3 == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast fails, but only after the five lookups
      // above have succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.topCont;
      MaterialCardView topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvStep1Title;
      AppCompatTextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tvStep2Title;
      AppCompatTextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tvStep3Title;
      AppCompatTextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWatchLabel;
      AppCompatTextView tvWatchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchLabel == null) {
        break missingId;
      }

      return new ItemReferNEarnStepsBinding((ConstraintLayout) rootView, bottomSep, btnWatch,
          ivStep1, ivStep2, ivStep3, rootContainer, topCont, tvStep1Title, tvStep2Title,
          tvStep3Title, tvTitle, tvWatchLabel);
    }
    // Lookups stop at the first null. For example, if ivStep1 and tvTitle were both absent, id
    // still holds ivStep1, and only that view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
