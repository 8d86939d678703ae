/*
 * Pairs a ConstraintLayout root with its count text view; it has no factory of its own, and
 * SerialisedSeriesBinding.inflate constructs it from the included header after checking that the
 * text view exists.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for a header layout displaying the series count.
 */
public final class SeriesCountBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvSeriesCount;

  public SeriesCountBinding(ConstraintLayout rootView, AppCompatTextView tvSeriesCount) {
    this.rootView = rootView;
    this.tvSeriesCount = tvSeriesCount;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
