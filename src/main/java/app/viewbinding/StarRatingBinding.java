/*
 * Plain holder for six views passed to its public constructor. Nothing is looked up or checked, so
 * each field is whatever the caller gave, null included.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.ratingbar.ScaleRatingBar;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as PayWallBinding looks them up and hands them in. */
public final class StarRatingBinding implements ViewBinding {
  /**
   * Unlike the bindings that look up their views, this root is a public field as well as getRoot's
   * result.
   */
  public final ConstraintLayout rootView;

  /**
   * This is a separate field from rootView; the constructor does not require the two to differ.
   */
  public final ConstraintLayout starRatingLayout;

  public final ScaleRatingBar ratingBar;

  public final AppCompatTextView tvRating;

  public final AppCompatTextView tvReview;

  public final AppCompatTextView ratingHeader;

  public StarRatingBinding(ConstraintLayout rootView, ConstraintLayout starRatingLayout, ScaleRatingBar ratingBar, AppCompatTextView tvRating, AppCompatTextView tvReview, AppCompatTextView ratingHeader) {
    this.rootView = rootView;
    this.starRatingLayout = starRatingLayout;
    this.ratingBar = ratingBar;
    this.tvRating = tvRating;
    this.tvReview = tvReview;
    this.ratingHeader = ratingHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
