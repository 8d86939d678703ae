/*
 * Holds a ConstraintLayout root, returned by getRoot, and a plain View field named bottomBorder,
 * both set once in the constructor. There is no inflate or bind, so callers pass views they have
 * already found.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View bottomBorder;

  public ChipGroupBinding(ConstraintLayout rootView, ChipGroup categoryChipGrp,
      View bottomBorder, AppCompatTextView tvGrpTitle) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
