/*
 * Wraps a ShowSeriesView that is the entire layout, exposing it both as rootView and as
 * seriesView. bind does no ID lookups; it only casts the given view, so a view of any other type
 * throws ClassCastException.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.commonAdapter.ShowSeriesView;

public final class ShowSeriesBinding implements ViewBinding {
  @NonNull
  public final ShowSeriesView rootView;

  /** The same view as rootView, under the name the adapters read (R.layout.item_show_for_you). */
  @NonNull
  public final ShowSeriesView seriesView;

  public ShowSeriesBinding(@NonNull ShowSeriesView rootView) {
    this.rootView = rootView;
    this.seriesView = rootView;
  }

  @NonNull
  public static ShowSeriesBinding bind(@NonNull View rootView) {
    return new ShowSeriesBinding((ShowSeriesView) rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
