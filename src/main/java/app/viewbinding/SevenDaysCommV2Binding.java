/*
 * Groups four text views under a ConstraintLayout root: an amount, an amount in days, a canceled
 * amount and a days label. Unlike SevenDaysCommBinding, its amount is a plain AppCompatTextView.
 * Views come in through the public constructor and are stored without lookup or checks, and
 * getRoot returns the public rootView field.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as PayWallBinding looks them up and hands them in. */
public final class SevenDaysCommV2Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvAmount;

  public final AppCompatTextView tvAmountDays;

  public final AppCompatTextView tvCanceledAmount;

  public final AppCompatTextView tvDaysLabel;

  public SevenDaysCommV2Binding(ConstraintLayout rootView, AppCompatTextView tvAmount, AppCompatTextView tvAmountDays, AppCompatTextView tvCanceledAmount, AppCompatTextView tvDaysLabel) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountDays = tvAmountDays;
    this.tvCanceledAmount = tvCanceledAmount;
    this.tvDaysLabel = tvDaysLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
