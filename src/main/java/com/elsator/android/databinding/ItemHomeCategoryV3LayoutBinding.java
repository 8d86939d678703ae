/*
 * Binds a home category layout made of a title text and a CustomRecyclerView under a
 * ConstraintLayout root. bind finds both children by id and keeps them in final fields. The
 * inflate methods create the layout and delegate to bind.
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
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemHomeCategoryV3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomRecyclerView, so a view with this id but of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView rcvMixedCategories;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  private ItemHomeCategoryV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvMixedCategories, @NonNull AppCompatTextView tvCategoryTitle) {
    this.rootView = rootView;
    this.rcvMixedCategories = rcvMixedCategories;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the caller must attach the returned root and supply its layout parameters.
   */
  @NonNull
  public static ItemHomeCategoryV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_category_v3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order rcvMixedCategories, then tvCategoryTitle. If both are absent, the
   * error names only the first.
   */
  @NonNull
  public static ItemHomeCategoryV3LayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.rcvMixedCategories;
      CustomRecyclerView rcvMixedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcvMixedCategories == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // Reached only when both lookups have succeeded. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ItemHomeCategoryV3LayoutBinding((ConstraintLayout) rootView, rcvMixedCategories,
          tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
