/*
 * Exposes a ConstraintLayout root as a ViewBinding. The constructor also takes two text views,
 * txtTitle and txtSun, but keeps only the root that getRoot returns.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SeriesHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SeriesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtSun) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
