/*
 * Keeps a ConstraintLayout root and its AppCompatTextView named text, both assigned in the
 * constructor. getRoot returns the root, and no method here inflates or checks the layout.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView text;

  public TextRowBinding(ConstraintLayout rootView, AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
