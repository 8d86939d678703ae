/*
 * Groups the thirteen views of a coupon section, handed in already found, and returns the
 * ConstraintLayout root from getRoot. The fields are public and final, so the set of views is
 * fixed once the object is built.
 */
package app.viewbinding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as ActivityPayWallBinding looks them up and hands them in. */
public final class CouponBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The failed state is a LinearLayout while the success state below is a FrameLayout; the two
   * fields are not interchangeable.
   */
  public final LinearLayout couponFailedAppliedState;

  public final FrameLayout couponSuccessAppliedState;

  public final LinearLayout enterCouponCodeCont;

  public final AppCompatEditText etCouponCode;

  public final RecyclerView itemsCouponRcv;

  public final AppCompatImageView ivApplied;

  /**
   * Typed as AppCompatTextView despite its prefix, as is ivRemoveCouponWrong below; only ivApplied
   * is an image view.
   */
  public final AppCompatTextView ivRemoveCouponCode;

  public final AppCompatTextView ivRemoveCouponWrong;

  public final AppCompatTextView tvAmountSaved;

  public final AppCompatTextView tvAppliedCoupon;

  public final AppCompatTextView tvApply;

  public final AppCompatTextView tvDeniedCoupon;

  /**
   * Takes thirteen arguments by position. Six of them are AppCompatTextView and two are
   * LinearLayout, so swapping neighbours of the same type compiles and binds the wrong view.
   * Nothing is checked for null.
   */
  public CouponBinding(ConstraintLayout rootView, LinearLayout couponFailedAppliedState, FrameLayout couponSuccessAppliedState, LinearLayout enterCouponCodeCont, AppCompatEditText etCouponCode, RecyclerView itemsCouponRcv, AppCompatImageView ivApplied, AppCompatTextView ivRemoveCouponCode, AppCompatTextView ivRemoveCouponWrong, AppCompatTextView tvAmountSaved, AppCompatTextView tvAppliedCoupon, AppCompatTextView tvApply, AppCompatTextView tvDeniedCoupon) {
    this.rootView = rootView;
    this.couponFailedAppliedState = couponFailedAppliedState;
    this.couponSuccessAppliedState = couponSuccessAppliedState;
    this.enterCouponCodeCont = enterCouponCodeCont;
    this.etCouponCode = etCouponCode;
    this.itemsCouponRcv = itemsCouponRcv;
    this.ivApplied = ivApplied;
    this.ivRemoveCouponCode = ivRemoveCouponCode;
    this.ivRemoveCouponWrong = ivRemoveCouponWrong;
    this.tvAmountSaved = tvAmountSaved;
    this.tvAppliedCoupon = tvAppliedCoupon;
    this.tvApply = tvApply;
    this.tvDeniedCoupon = tvDeniedCoupon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
