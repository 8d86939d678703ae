/*
 * Inflates an item layout and binds its icon, item list and title. inflate checks them in that
 * order and throws a NullPointerException naming the first missing id, so callers get either a
 * binding with all three fields set or an exception.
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
 * ViewBinding implementation for `item_series_container_layout.xml`.
 * Represents the UI for a series container section with a title, a "View More" icon, and a RecyclerView for items.
 */
public final class SeriesContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivViewMore;

  public final CustomRecyclerView rcvItems;

  public final AppCompatTextView tvTitle;

  public SeriesContainerBinding(ConstraintLayout rootView, AppCompatImageView ivViewMore,
      CustomRecyclerView rcvItems, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivViewMore = ivViewMore;
    this.rcvItems = rcvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SeriesContainerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent is used only for layout params; attachToRoot false leaves adding the view to the
    // caller.
    View rootView = inflater.inflate(R.layout.item_series_container_layout, parent, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that on break it names the lookup that failed: ivViewMore
      // found and rcvItems null leaves id as R.id.rcvItems.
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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SeriesContainerBinding((ConstraintLayout) rootView, ivViewMore, rcvItems, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
