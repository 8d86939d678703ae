/*
 * Binds the fragment_category_mixed_items resource: a back image, a list of mixed categories, a
 * state view and a plain click target, exposed as final fields. inflate creates the tree and
 * passes its root to bind. bind looks up the four children in order and either returns a complete
 * binding or throws with the first missing id. getRoot gives back the ConstraintLayout root for
 * the caller to display.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentCategoryMixedItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so the layout may use any view class for clickView without a cast failing
   * in bind.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final CustomRecyclerView rcvMixedCategories;

  @NonNull
  public final UIComponentEmptyStates states;

  private FragmentCategoryMixedItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickView, @NonNull AppCompatImageView ivBack,
      @NonNull CustomRecyclerView rcvMixedCategories, @NonNull UIComponentEmptyStates states) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivBack = ivBack;
    this.rcvMixedCategories = rcvMixedCategories;
    this.states = states;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryMixedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryMixedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only resolves layout parameters. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_category_mixed_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryMixedItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still names the view that could
      // not be found among rootView's descendants.
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcvMixedCategories;
      CustomRecyclerView rcvMixedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcvMixedCategories == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentCategoryMixedItemsBinding((ConstraintLayout) rootView, clickView, ivBack,
          rcvMixedCategories, states);
    }
    // Example: if clickView and ivBack are found but rcvMixedCategories is not, id equals
    // R.id.rcvMixedCategories and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
