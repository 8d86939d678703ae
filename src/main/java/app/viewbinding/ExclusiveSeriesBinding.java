/*
 * Builds typed access to item_exclusive_series: inflate creates the row's view tree against a
 * parent and hands it to bind. bind finds the background, content and seriesList views in that
 * order and throws a NullPointerException naming the first one that is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * View references for item_exclusive_series, the home feed's exclusive-series row
 * (ExclusiveSeriesViewHolder): a background view that takes the section's artwork, the content
 * frame and the series list.
 */
public final class ExclusiveSeriesBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View background;

  public final FrameLayout content;

  public final RecyclerView seriesList;

  public ExclusiveSeriesBinding(FrameLayout rootView, View background, FrameLayout content,
      RecyclerView seriesList) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.seriesList = seriesList;
  }

  /**
   * Declared to return plain View, though the stored root is a FrameLayout.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ExclusiveSeriesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Never attaches: parent only supplies layout params, so the caller must add the returned root
    // to a container itself.
    return bind(inflater.inflate(R.layout.item_exclusive_series, parent, false));
  }

  public static ExclusiveSeriesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // Looked up as a bare View, so any view type with this id is accepted.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.seriesList;
      RecyclerView seriesList = ViewBindings.findChildViewById(rootView, id);
      if (seriesList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ExclusiveSeriesBinding((FrameLayout) rootView, background, content, seriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
