/*
 * Holds a FrameLayout root passed in by the caller and returns it from getRoot; no child views are
 * tracked.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public FrameContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
