/*
 * Exposes a ConstraintLayout root as a ViewBinding. The constructor also takes a
 * CustomRecyclerView but stores only the root, so the list is reached through getRoot.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomRecyclerView;

public final class RecyclerConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RecyclerConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
