/*
 * Holds a ConstraintLayout root and two text views supplied by the caller; it does no lookup of
 * its own, so it can never report a missing view.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as ActivityPayWallBinding looks them up and hands them in. */
public final class CouponAppliedDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvAmountSaved1;

  public final AppCompatTextView tvAppliedTitle;

  /**
   * The amount view comes before the title, and both are AppCompatTextView, so swapped arguments
   * still compile.
   */
  public CouponAppliedDialogBinding(ConstraintLayout rootView, AppCompatTextView tvAmountSaved1, AppCompatTextView tvAppliedTitle) {
    this.rootView = rootView;
    this.tvAmountSaved1 = tvAmountSaved1;
    this.tvAppliedTitle = tvAppliedTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
