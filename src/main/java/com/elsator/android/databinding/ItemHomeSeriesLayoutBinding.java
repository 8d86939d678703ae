/*
 * Binds the item_home_series_layout tree, a root ConstraintLayout holding a CustomRecyclerView and
 * two text views, and exposes them as final fields. The inflate overloads create the tree and pass
 * it to bind. bind resolves the three children in order and throws a NullPointerException naming
 * the first one not found.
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

public final class ItemHomeSeriesLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final AppCompatTextView tvSeeMore;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  private ItemHomeSeriesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvSeries, @NonNull AppCompatTextView tvSeeMore,
      @NonNull AppCompatTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.rcvSeries = rcvSeries;
    this.tvSeeMore = tvSeeMore;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and bind receives the inflated root. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_series_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSeriesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order rcvSeries, tvSeeMore, tvSeriesTitle. If several are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      AppCompatTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      return new ItemHomeSeriesLayoutBinding((ConstraintLayout) rootView, rcvSeries, tvSeeMore,
          tvSeriesTitle);
    }
    // Example: a layout lacking tvSeeMore breaks right after rcvSeries is found, leaving id as
    // R.id.tvSeeMore, whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
