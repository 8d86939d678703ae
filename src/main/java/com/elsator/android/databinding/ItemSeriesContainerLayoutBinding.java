/*
 * Gives typed access to the three required children of R.layout.item_series_container_layout: an
 * image view, a CustomRecyclerView and a title text view. inflate builds the tree and hands its
 * root to bind. bind looks up each id in turn and returns an instance, or throws
 * NullPointerException naming the first id it could not find.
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

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemSeriesContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivViewMore;

  @NonNull
  public final CustomRecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSeriesContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivViewMore, @NonNull CustomRecyclerView rcvItems,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivViewMore = ivViewMore;
    this.rcvItems = rcvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, not the parent; the parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_series_container_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesContainerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order ivViewMore, rcvItems, tvTitle decides which id is reported when several are
    // missing. For example, if rcvItems and tvTitle are both absent, id is R.id.rcvItems at the
    // throw.
    missingId: {
      id = R.id.ivViewMore;
      AppCompatImageView ivViewMore = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMore == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSeriesContainerLayoutBinding((ConstraintLayout) rootView, ivViewMore, rcvItems,
          tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
