/*
 * Binds the item_category_tab_new layout, a RelativeLayout root containing a card and a title
 * text. Its naming differs from the other bindings. The private rootLayout field holds the layout
 * root returned by getRoot. The public rootView field holds the card child whose id is root_view.
 * bind looks up the card and then the title, and throws naming the first one that is missing.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemCategoryTabNewBinding implements ViewBinding {
  /**
   * The real layout root, returned by getRoot. It is not the public rootView field, which is a
   * child card.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The MaterialCardView with id root_view inside the root, not the root itself.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView title;

  private ItemCategoryTabNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MaterialCardView rootView, @NonNull AppCompatTextView title) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCategoryTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_tab_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTabNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The local variable is named cardRootView so that it does not collide with the rootView
      // parameter, which is the RelativeLayout root.
      id = R.id.root_view;
      MaterialCardView cardRootView = ViewBindings.findChildViewById(rootView, id);
      if (cardRootView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The parameter rootView becomes rootLayout, and the found card becomes the public rootView.
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemCategoryTabNewBinding((RelativeLayout) rootView, cardRootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
