/*
 * Wraps an inflated bs_premium_categories layout and exposes its root plus eleven descendant views
 * as typed public final fields. Either inflate method creates the view tree and hands it to bind.
 * bind finds each child by ID in a fixed order and passes them to the private constructor only
 * after all eleven lookups succeed. The instance keeps no state beyond these final references, so
 * one binding object belongs to exactly one inflated tree.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsPremiumCategoriesBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtnColor;

  @NonNull
  public final ConstraintLayout innerCouponAppliedLayout;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as View, so any widget carrying this ID satisfies bind, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatTextView tvBottomText;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances exist only after bind has confirmed that all eleven views are present.
   */
  private BsPremiumCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtnColor,
      @NonNull ConstraintLayout innerCouponAppliedLayout, @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatImageView ivClose, @NonNull View seperator,
      @NonNull ConstraintLayout topContainer, @NonNull AppCompatTextView tvBottomText,
      @NonNull AppCompatTextView tvBuyNowAmountColor, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyNowBtnColor = buyNowBtnColor;
    this.innerCouponAppliedLayout = innerCouponAppliedLayout;
    this.ivCategory = ivCategory;
    this.ivClose = ivClose;
    this.seperator = seperator;
    this.topContainer = topContainer;
    this.tvBottomText = tvBottomText;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsPremiumCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPremiumCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The view is added below only on request, which
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bs_premium_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsPremiumCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break carries the failing ID out of the block. If ivCategory
    // is absent, the first two lookups succeed, the third breaks with id equal to R.id.ivCategory,
    // and the lookups from ivClose onward never run.
    missingId: {
      id = R.id.buyNowBtnColor;
      MaterialCardView buyNowBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnColor == null) {
        break missingId;
      }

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

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvBuyNowAmountColor;
      AppCompatTextView tvBuyNowAmountColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowAmountColor == null) {
        break missingId;
      }

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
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

      // Reached only when all eleven lookups returned non-null. The cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new BsPremiumCategoriesBinding((ConstraintLayout) rootView, buyNowBtnColor,
          innerCouponAppliedLayout, ivCategory, ivClose, seperator, topContainer, tvBottomText,
          tvBuyNowAmountColor, tvBuyNowColor, tvSubtitle, tvTitle);
    }
    // Converts the int ID into its package:type/entry resource name, so the exception text names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
