/*
 * Gives typed access to the item_category_v3 layout: an icon, a card, a title text and a second
 * image, plus the root ConstraintLayout. The root is exposed both through getRoot and the
 * container field. inflate builds the tree, and bind checks four children in order. Either a full
 * binding comes back, or bind throws naming the first missing id.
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

public final class ItemCategoryV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialCardView mCard;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  @NonNull
  public final AppCompatImageView ivFavCategory;

  private ItemCategoryV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivIcon,
      @NonNull MaterialCardView mCard, @NonNull AppCompatTextView tvCategoryTitle, @NonNull AppCompatImageView ivFavCategory) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.mCard = mCard;
    this.tvCategoryTitle = tvCategoryTitle;
    this.ivFavCategory = ivFavCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView; with false, parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_category_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast first, before id is ever assigned; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // Checked last, so on a layout lacking both ivIcon and ivFavCategory the error names ivIcon
      // only.
      id = R.id.ivFavCategory;
      AppCompatImageView ivFavCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivFavCategory == null) {
        break missingId;
      }

      return new ItemCategoryV3Binding((ConstraintLayout) rootView, container, ivIcon, mCard,
          tvCategoryTitle, ivFavCategory);
    }
    // Example message: "Missing required view with ID: com.elsator.android:id/ivIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
