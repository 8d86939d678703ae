/*
 * Binds an item_series_v5_layout tree whose ConstraintLayout root holds a CustomRecyclerView and a
 * title text. inflate creates the tree and passes it to bind. bind finds both children, or throws
 * naming the first one missing.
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
 * Both public fields are non-null once an instance exists, since bind checks them before
 * construction.
 */
public final class ItemSeriesV5LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ItemSeriesV5LayoutBinding(@NonNull ConstraintLayout rootView,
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
   * No parent and no attaching; the caller places getRoot() into a container later.
   */
  @NonNull
  public static ItemSeriesV5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesV5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_series_v5_layout, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesV5LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // rcvSeries is checked before tvTitle, so if both are absent, the error names rcvSeries.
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

      // The cast assumes a ConstraintLayout root; any other root type raises ClassCastException.
      return new ItemSeriesV5LayoutBinding((ConstraintLayout) rootView, rcvSeries, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
