/*
 * Binds item_top_10_series_layout. inflate creates it without attaching, requires four ids in a
 * fixed order, and builds the binding from the root, the RecyclerView, the seperator view and the
 * title. topFreeCont must exist but is not stored. The first missing id stops the checks and is
 * thrown by resource name as a NullPointerException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class Top10SeriesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rcvTop10Series;

  public final View seperator;

  public final AppCompatTextView tvTop10SeriesTitle;

  public Top10SeriesBinding(ConstraintLayout rootView,
      RecyclerView rcvTop10Series, View seperator,
      AppCompatTextView tvTop10SeriesTitle) {
    this.rootView = rootView;
    this.rcvTop10Series = rcvTop10Series;
    this.seperator = seperator;
    this.tvTop10SeriesTitle = tvTop10SeriesTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent only provides layout params; the caller adds the returned root itself.
   */
  public static Top10SeriesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_top_10_series_layout, parent, false);
    // On a missing child, id holds the resource reported in the exception.
    int id;
    missingId: {
      id = R.id.rcvTop10Series;
      RecyclerView rcvTop10Series = ViewBindings.findChildViewById(rootView, id);
      if (rcvTop10Series == null) {
        break missingId;
      }

      id = R.id.seperator;
      // seperator is typed as a plain View, so any view class in the layout satisfies this lookup.
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topFreeCont;
      ConstraintLayout topFreeCont = ViewBindings.findChildViewById(rootView, id);
      if (topFreeCont == null) {
        break missingId;
      }

      id = R.id.tvTop10SeriesTitle;
      AppCompatTextView tvTop10SeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTop10SeriesTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed.
      return new Top10SeriesBinding((ConstraintLayout) rootView, rcvTop10Series, seperator,
          tvTop10SeriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
