/*
 * Holds typed references to the views of the item_post_pre_premium_categories layout so callers
 * reach them without repeated ID lookups. A caller gets an instance from inflate, which builds the
 * layout and passes its root to bind, or calls bind directly on a root that is already inflated.
 * bind finds every required child by ID before it constructs the object, so a built instance never
 * holds a null view reference. A layout that lacks any of these IDs fails at once with an
 * exception that names the first missing one.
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

public final class ItemPostPrePremiumCategoriesBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; every other field is a view found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerCouponAppliedLayout;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivJustAdded;

  @NonNull
  public final View seperator;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatTextView tvBottomText;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemPostPrePremiumCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerCouponAppliedLayout, @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatImageView ivJustAdded, @NonNull View seperator,
      @NonNull ConstraintLayout topContainer, @NonNull AppCompatTextView tvBottomText,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.innerCouponAppliedLayout = innerCouponAppliedLayout;
    this.ivCategory = ivCategory;
    this.ivJustAdded = ivJustAdded;
    this.seperator = seperator;
    this.topContainer = topContainer;
    this.tvBottomText = tvBottomText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPrePremiumCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is given, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPrePremiumCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // defers attaching to the addView below; a true attachToParent with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_post_pre_premium_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPrePremiumCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each step stores its ID in id before searching, so a miss leaves id naming that view. For
    // example, if ivCategory is found but ivJustAdded is not, id holds R.id.ivJustAdded and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.innerCouponAppliedLayout;
      ConstraintLayout innerCouponAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerCouponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivJustAdded;
      AppCompatImageView ivJustAdded = ViewBindings.findChildViewById(rootView, id);
      if (ivJustAdded == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      AppCompatTextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemPostPrePremiumCategoriesBinding((ConstraintLayout) rootView,
          innerCouponAppliedLayout, ivCategory, ivJustAdded, seperator, topContainer, tvBottomText,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID back into its resource name, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
