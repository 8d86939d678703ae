/*
 * Inflates an item layout and binds its children, including a nested header binding built from an
 * included layout. Top-level views are checked in a fixed order, and a missing one ends in a
 * NullPointerException naming it; the header's inner text view is checked separately and throws on
 * its own. rootLayout and rootView end up as the same object.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * ViewBinding implementation for `item_serialised_new_series_layout.xml`.
 * It includes a gradient background, a series count header, a RecyclerView for series items, and a rays image.
 */
public final class SerialisedSeriesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View gradientBackground;

  public final SeriesCountBinding headerRootContainer;

  public final AppCompatImageView ivRays;

  public final CustomRecyclerView rcvSerialized;

  public final ConstraintLayout rootLayout;

  public SerialisedSeriesBinding(ConstraintLayout rootView, View gradientBackground,
      SeriesCountBinding headerRootContainer, AppCompatImageView ivRays,
      CustomRecyclerView rcvSerialized, ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.gradientBackground = gradientBackground;
    this.headerRootContainer = headerRootContainer;
    this.ivRays = ivRays;
    this.rcvSerialized = rcvSerialized;
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SerialisedSeriesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot false returns the item unattached; the parent only shapes the root's layout
    // params.
    View rootView = inflater.inflate(R.layout.item_serialised_new_series_layout, parent, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.headerRootContainer;
      View headerRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerRootContainer == null) {
        break missingId;
      }
      // The header is an included layout; its child is looked up inside it.
      AppCompatTextView tvSeriesCount = ViewBindings.findChildViewById(headerRootContainer,
          R.id.tvSeriesCount);
      // This check sits outside the break path because id still holds R.id.headerRootContainer;
      // throwing here names tvSeriesCount instead of the container that was found.
      if (tvSeriesCount == null) {
        String missingHeaderId = headerRootContainer.getResources()
            .getResourceName(R.id.tvSeriesCount);
        throw new NullPointerException("Missing required view with ID: ".concat(missingHeaderId));
      }
      // The cast requires the included layout's root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown before the later lookups run.
      SeriesCountBinding header = new SeriesCountBinding((ConstraintLayout) headerRootContainer,
          tvSeriesCount);

      id = R.id.ivRays;
      AppCompatImageView ivRays = ViewBindings.findChildViewById(rootView, id);
      if (ivRays == null) {
        break missingId;
      }

      id = R.id.rcvSerialized;
      CustomRecyclerView rcvSerialized = ViewBindings.findChildViewById(rootView, id);
      if (rcvSerialized == null) {
        break missingId;
      }

      // rootLayout is the root itself, so rootView and rootLayout refer to the same view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SerialisedSeriesBinding((ConstraintLayout) rootView, gradientBackground, header,
          ivRays, rcvSerialized, rootLayout);
    }
    // Only the gradient, header container, rays image and list lookups reach here via break; with
    // the first three found but the list missing, the message names rcvSerialized.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
