/*
 * Pairs a ConstraintLayout root with a plain ImageView named imgView. The constructor assigns both
 * final fields, getRoot returns the root, and there are no lookups or checks.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imgView;

  public ImageRowBinding(ConstraintLayout rootView, ImageView imgView) {
    this.rootView = rootView;
    this.imgView = imgView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
