/*
 * Pairs a section title with the CustomRecyclerView that lists that section's series, rooted at a
 * ConstraintLayout. It performs no lookup: the views arrive through the public constructor and are
 * stored without checks. The public rootView field is the same object getRoot returns.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.CustomRecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as ActivityPayWallBinding looks them up and hands them in. */
public final class SeriesLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomRecyclerView rcvSeries;

  public final AppCompatTextView tvSectionTitle;

  public SeriesLayoutBinding(ConstraintLayout rootView, CustomRecyclerView rcvSeries, AppCompatTextView tvSectionTitle) {
    this.rootView = rootView;
    this.rcvSeries = rcvSeries;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
