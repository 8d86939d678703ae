/*
 * Binds a section layout whose ConstraintLayout root doubles as seriesContainerBg and whose
 * children are a section title, a top container and a CustomRecyclerView. inflate builds the tree
 * from the layout resource and passes its root to bind. bind looks the three children up in order
 * and throws with the resource name of the first one it cannot find; otherwise the fields stay
 * fixed for the binding's lifetime.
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

public final class ItemPremiumSeriesV4LayoutBinding implements ViewBinding {
  /**
   * Same object as seriesContainerBg; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final ConstraintLayout seriesContainerBg;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvSectionTitle;

  private ItemPremiumSeriesV4LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvSeries, @NonNull ConstraintLayout seriesContainerBg,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvSectionTitle) {
    this.rootView = rootView;
    this.rcvSeries = rcvSeries;
    this.seriesContainerBg = seriesContainerBg;
    this.topCont = topCont;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumSeriesV4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumSeriesV4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null, or
    // the addView call throws.
    View root = inflater.inflate(R.layout.item_premium_series_v4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumSeriesV4LayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Checked first, so a layout lacking several of these children reports rcvSeries.
      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      // No lookup is done: the root is reused, and a root of any other type fails this cast with
      // ClassCastException.
      ConstraintLayout seriesContainerBg = (ConstraintLayout) rootView;

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      AppCompatTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new ItemPremiumSeriesV4LayoutBinding((ConstraintLayout) rootView, rcvSeries,
          seriesContainerBg, topCont, tvSectionTitle);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
