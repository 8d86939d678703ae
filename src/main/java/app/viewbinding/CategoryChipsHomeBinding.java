/*
 * Wraps an existing CategoryChipsHomeView rather than inflating one. bind finds the chips
 * RecyclerView and the title among its descendants and returns a binding whose root is that same
 * view.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.home.CategoryChipsHomeView;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Binding whose root is the chips view itself: its chips list and title view.
 */
public final class CategoryChipsHomeBinding implements ViewBinding {
  @NonNull
  public final CategoryChipsHomeView rootView;

  @NonNull
  public final CustomRecyclerView rvChips;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Stores the three references as given; going through bind guarantees the two children were
   * found.
   */
  public CategoryChipsHomeBinding(@NonNull CategoryChipsHomeView rootView,
      @NonNull CustomRecyclerView rvChips, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.rvChips = rvChips;
    this.titleView = titleView;
  }

  /** Binds the chips view after it merged view_category_chips_home into itself. */
  @NonNull
  public static CategoryChipsHomeBinding bind(@NonNull CategoryChipsHomeView rootView) {
    CustomRecyclerView rvChips = ViewBindings.findChildViewById(rootView, R.id.rvChips);
    AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
    // Both lookups run before this one check, so the message is the same whichever view is
    // missing, unlike the per-ID messages used by the other bindings.
    if (rvChips == null || titleView == null) {
      throw new NullPointerException("Missing required view in view_category_chips_home");
    }
    return new CategoryChipsHomeBinding(rootView, rvChips, titleView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
