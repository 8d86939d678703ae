/*
 * Binds an item_series_v6_grid_layout tree, with a ConstraintLayout root holding a
 * CustomRecyclerView and a title text. It gives the same two fields as the v5 binding but inflates
 * a different layout resource. inflate builds the tree, and bind checks both children before
 * building the object or throwing with the missing id's name.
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

/**
 * Built only through bind, so both fields are set and non-null.
 */
public final class ItemSeriesV6GridLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called by bind once rcvSeries and tvTitle are both found.
   */
  private ItemSeriesV6GridLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvSeries, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvSeries = rcvSeries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached.
   */
  @NonNull
  public static ItemSeriesV6GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesV6GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately.
    View root = inflater.inflate(R.layout.item_series_v6_grid_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesV6GridLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The order matters for the message: a missing rcvSeries is reported even if tvTitle is also
    // absent.
    missingId: {
      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSeriesV6GridLayoutBinding((ConstraintLayout) rootView, rcvSeries, tvTitle);
    }
    // Looks up the resource name of the id that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
