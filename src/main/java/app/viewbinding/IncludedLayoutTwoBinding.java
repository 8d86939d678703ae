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

  @Override
  public View getRoot() {
    return rootView;
  }
}
