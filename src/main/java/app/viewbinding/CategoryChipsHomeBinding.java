package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.home.CategoryChipsHomeView;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Binding whose root is the chips view itself. Only the root and the title view are exposed as
 * fields.
 */
public final class CategoryChipsHomeBinding implements ViewBinding {
  @NonNull
  public final CategoryChipsHomeView rootView;

  @NonNull
  public final AppCompatTextView titleView;

  public CategoryChipsHomeBinding(@NonNull CategoryChipsHomeView rootView,
      @NonNull CustomRecyclerView rvChips, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
