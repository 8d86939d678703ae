/*
 * Binds a home course section layout: a title text and a CustomRecyclerView inside a
 * ConstraintLayout root. The inflate methods create the layout and delegate to bind. bind resolves
 * both children and fails with a NullPointerException naming the first missing id.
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

public final class ItemHomeCourseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeCourseLayoutBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Leaves the view detached, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ItemHomeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater derive layout parameters from it. The view
    // is attached only when attachToParent asks for it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_home_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCourseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    missingId: {
      // rcvItems is checked first, so when both views are missing the message names rcvItems.
      id = R.id.rcvItems;
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemHomeCourseLayoutBinding((ConstraintLayout) rootView, rcvItems, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
