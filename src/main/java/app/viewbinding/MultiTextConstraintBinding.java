/*
 * Exposes a ConstraintLayout root as a ViewBinding. The constructor receives an icon, an inner
 * layout and three text views but stores only the root. Code holding this binding reaches those
 * children through getRoot.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiTextConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MultiTextConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout txtLayout,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
