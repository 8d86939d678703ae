/*
 * Same shape as the plan-card binding: a MaterialCardView root is the sole state, and the child
 * views passed to the constructor are accepted but not stored.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class PlanCardVariantBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public PlanCardVariantBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivFirst, @NonNull AppCompatImageView ivSecond,
      @NonNull ConstraintLayout layoutFirst, @NonNull AppCompatTextView tvFirst,
      @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvText1,
      @NonNull AppCompatTextView tvText2, @NonNull AppCompatTextView tvThird,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout layoutSecond) {
    // The parameter list matches PlanCardBinding apart from line layout, and both bindings hold
    // identical state, so either can wrap the same kind of card.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
