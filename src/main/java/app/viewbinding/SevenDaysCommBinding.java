/*
 * Groups a ConstraintLayout root with a title text and a GradientPriceTextView amount. The public
 * constructor stores the three views as passed, with no lookup and no null checks. getRoot returns
 * the same rootView that is also readable as a field.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.GradientPriceTextView;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as PayWallBinding looks them up and hands them in. */
public final class SevenDaysCommBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final GradientPriceTextView tvAmount;

  public final AppCompatTextView tvTitle;

  public SevenDaysCommBinding(ConstraintLayout rootView, GradientPriceTextView tvAmount, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
