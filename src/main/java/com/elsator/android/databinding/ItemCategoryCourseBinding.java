/*
 * Binds the item_category_course layout: a LinearLayout root holding a card and a nested course
 * view. inflate builds the tree and passes its root to bind. bind resolves the card, then finds
 * the courseRoot view and wraps it with ItemCommonCourseUiBinding.bind, so callers reach that
 * view's children through the courseRoot field. The root is exposed both by getRoot and as
 * rootContainer, which are the same object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemCategoryCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ItemCommonCourseUiBinding courseRoot;

  @NonNull
  public final LinearLayout rootContainer;

  private ItemCategoryCourseBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
      @NonNull ItemCommonCourseUiBinding courseRoot, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.card = card;
    this.courseRoot = courseRoot;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own LinearLayout, not parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.item_category_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCourseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.courseRoot;
      // Looked up as a plain View because its children are bound by the nested binding, not here.
      View courseRoot = ViewBindings.findChildViewById(rootView, id);
      if (courseRoot == null) {
        break missingId;
      }
      // Runs only after courseRoot is confirmed non-null; anything this nested bind throws passes
      // straight out of this method.
      ItemCommonCourseUiBinding binding_courseRoot = ItemCommonCourseUiBinding.bind(courseRoot);

      // This cast comes after the lookups, so a missing card or courseRoot is reported before a
      // wrong root type would throw ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ItemCategoryCourseBinding((LinearLayout) rootView, card, binding_courseRoot,
          rootContainer);
    }
    // Reached only through break; id names the first lookup that failed, with card checked before
    // courseRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
