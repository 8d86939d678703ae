/*
 * Inflates an item layout and binds its recycler list and title text view, checking both in order
 * and throwing a NullPointerException that names the first absent id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ShowSeriesBinding3 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomRecyclerView rcvShows;

  public final AppCompatTextView tvShowTitle;

  public ShowSeriesBinding3(ConstraintLayout rootView, CustomRecyclerView rcvShows,
      AppCompatTextView tvShowTitle) {
    this.rootView = rootView;
    this.rcvShows = rcvShows;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ShowSeriesBinding3 inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent provides layout params only; the item is returned unattached because attachToRoot
    // is false.
    View rootView = inflater.inflate(R.layout.item_show_series_v1_layout, parent, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id ahead of each lookup keeps the error accurate: if rcvShows is found but
      // tvShowTitle is not, id is R.id.tvShowTitle when the block is left.
      id = R.id.rcvShows;
      CustomRecyclerView rcvShows = ViewBindings.findChildViewById(rootView, id);
      if (rcvShows == null) {
        break missingId;
      }

      id = R.id.tvShowTitle;
      AppCompatTextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      return new ShowSeriesBinding3((ConstraintLayout) rootView, rcvShows, tvShowTitle);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
