/*
 * Holds a MaterialCardView root as a ViewBinding. The constructor accepts the card's child image,
 * text and layout views but keeps only the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class PlanCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public PlanCardBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView ivFirst,
      @NonNull AppCompatImageView ivSecond, @NonNull ConstraintLayout layoutFirst,
      @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecond,
      @NonNull AppCompatTextView tvText1, @NonNull AppCompatTextView tvText2,
      @NonNull AppCompatTextView tvThird, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout layoutSecond) {
    // Only the root is assigned and the other arguments are not kept, so nothing besides getRoot
    // is reachable through this binding.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
