/*
 * Bundles the root and five child views of included_layout_two as public fields. contentContainer
 * and overlayView stay plain Views, while the rest are cast to TextView or RecyclerView. bind and
 * the public constructor are the two ways in.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The episodes panel included in VideoActivityBinding's layout, with the views the player uses. */
public final class IncludedLayoutTwoBinding implements ViewBinding {
  public final View rootView;

  public final View contentContainer;

  public final TextView countText;

  public final View overlayView;

  public final RecyclerView recycler;

  public final TextView titleView;

  public IncludedLayoutTwoBinding(View rootView, View contentContainer, TextView countText,
      View overlayView, RecyclerView recycler, TextView titleView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.countText = countText;
    this.overlayView = overlayView;
    this.recycler = recycler;
    this.titleView = titleView;
  }

  /** Binds the episodes panel (layout included_layout_two) by its ids. */
  public static IncludedLayoutTwoBinding bind(View rootView) {
    // There are no null checks, so a missing id leaves that field null instead of throwing. The
    // ViewBindings-based bind methods in this package throw in that case. A cast fails only when a
    // found view has the wrong type.
    return new IncludedLayoutTwoBinding(rootView,
        rootView.findViewById(com.elsator.android.R.id.contentContainer),
        (TextView) rootView.findViewById(com.elsator.android.R.id.countText),
        rootView.findViewById(com.elsator.android.R.id.overlayView),
        (RecyclerView) rootView.findViewById(com.elsator.android.R.id.recycler),
        (TextView) rootView.findViewById(com.elsator.android.R.id.titleView));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
