package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root of view_new_release_filter (one filter of the new-releases list: check box, icon and
 * text), which NewReleaseFilterView inflates and checks itself before it builds this.
 */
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
