/*
 * Binds the item_popular_show_layout layout, a ConstraintLayout root holding a title and a list
 * that uses the app's CustomRecyclerView. inflate builds the tree, attaches it to the parent only
 * on request, and passes the root to bind. bind resolves rcvItems, then tvTitle, and throws naming
 * the first child not found. It builds the binding only when both lookups succeed.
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

public final class ItemPopularShowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPopularShowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvItems, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvItems = rcvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, but the inflater never attaches. That is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.item_popular_show_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularShowLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rcvItems;
      // The found view must be a CustomRecyclerView, matching the field type that the constructor
      // stores.
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here, after
      // both children were found.
      return new ItemPopularShowLayoutBinding((ConstraintLayout) rootView, rcvItems, tvTitle);
    }
    // If rcvItems is missing, id still holds R.id.rcvItems and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
