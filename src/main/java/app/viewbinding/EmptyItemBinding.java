/*
 * Holds only a ConstraintLayout root, set in the constructor and returned by getRoot; the binding
 * exposes no child views.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public EmptyItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
