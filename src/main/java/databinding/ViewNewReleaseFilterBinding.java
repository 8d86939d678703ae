package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Holds the root of R.layout.view_new_release_filter, once NewReleaseFilterView has checked its children. */
public final class ViewNewReleaseFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ViewNewReleaseFilterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
