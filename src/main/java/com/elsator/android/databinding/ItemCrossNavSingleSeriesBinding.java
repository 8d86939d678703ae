/*
 * Binds the views of the item_cross_nav_single_series layout: a button, a card, an inner
 * ConstraintLayout, an image and three text views. inflate builds the tree from that layout and
 * calls bind. bind looks up each view by id and builds the holder only when all seven are found.
 * getRoot returns the outer ConstraintLayout, which is a separate view from innerLayout.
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

public final class ItemCrossNavSingleSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Found by id under the root, so it is a different view from getRoot(). In
   * ItemCrossNavMultipleSeriesLayoutBinding, by contrast, innerLayout is the root itself.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind after all seven lookups succeeded. Nothing here
   * checks the arguments again.
   */
  private ItemCrossNavSingleSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnWatch, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvCategoryTitle, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.cardView = cardView;
    this.innerLayout = innerLayout;
    this.ivImage = ivImage;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrossNavSingleSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrossNavSingleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params suited to that container. Attachment is then decided
    // by attachToParent alone.
    View root = inflater.inflate(R.layout.item_cross_nav_single_series, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrossNavSingleSeriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups stop at the first miss. If btnWatch and ivImage are both absent, only btnWatch is
      // named in the error.
      id = R.id.btnWatch;
      MaterialButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Unlike the other views' sibling layouts, innerLayout must exist as its own descendant with
      // this id. The root does not stand in for it.
      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed. A missing child is reported
      // ahead of a root that is not a ConstraintLayout.
      return new ItemCrossNavSingleSeriesBinding((ConstraintLayout) rootView, btnWatch, cardView,
          innerLayout, ivImage, tvCategoryTitle, tvDesc, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
