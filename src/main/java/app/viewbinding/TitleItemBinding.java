/*
 * Pairs a ConstraintLayout root with a headerTitle AppCompatTextView, both final and set once in
 * the constructor. getRoot returns the root, and the class has no inflate or bind.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView headerTitle;

  public TitleItemBinding(ConstraintLayout rootView,
      AppCompatTextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
