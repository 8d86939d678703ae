/*
 * Gives typed access to the views of the item_view_explore_category_layout layout: a header
 * container, an icon, a title and a CustomRecyclerView. inflate creates the tree from that layout,
 * and bind finds the four children under the given root in a fixed order. Only once all are
 * present does bind call the constructor. The first absent child ends the search with an exception
 * naming its ID.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemViewExploreCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerCont;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomRecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind, so every field holds a view that was found in the tree.
   */
  private ItemViewExploreCategoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerCont, @NonNull AppCompatImageView ivIcon,
      @NonNull CustomRecyclerView rcvItems, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.headerCont = headerCont;
    this.ivIcon = ivIcon;
    this.rcvItems = rcvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewExploreCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewExploreCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root instead of parent, so
    // bind receives the layout's own top view.
    View root = inflater.inflate(R.layout.item_view_explore_category_layout, parent, false);
    if (attachToParent) {
      // Here parent must be non-null, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewExploreCategoryLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // On any failed lookup, break jumps past the return to the code after this block, with id
    // still set to the ID just searched for.
    missingId: {
      id = R.id.headerCont;
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      // The lookup is generic, so the result is assigned as CustomRecyclerView without an explicit
      // cast.
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is not searched for; it is cast, and a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemViewExploreCategoryLayoutBinding((ConstraintLayout) rootView, headerCont,
          ivIcon, rcvItems, tvTitle);
    }
    // Converts the leftover numeric ID to its resource name for the message, e.g. a missing
    // rcvItems reports the rcvItems entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
