/*
 * Holds a single ConstraintLayout set by the constructor and returned by getRoot; no child views
 * are bound.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public SimpleRootBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
