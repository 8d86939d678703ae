/*
 * Holds a ConstraintLayout root and its AppCompatTextView txtView, both assigned once in the
 * constructor. getRoot returns the root, and there is no inflate or bind to check the layout.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView txtView;

  public LabelRowBinding(ConstraintLayout rootView,
      AppCompatTextView txtView) {
    this.rootView = rootView;
    this.txtView = txtView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
