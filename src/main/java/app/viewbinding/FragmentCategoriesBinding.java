/*
 * Wraps an already-inflated category layout: bind looks up the close button, the category list and
 * the states view, in that order, and passes them with the LinearLayout root to the private
 * constructor. There is no inflate method, so the caller inflates the layout and then calls bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** View binding for the fragment_categories layout (the category grid popup). */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final UIComponentEmptyStates states;

  /**
   * Private, so bind is the only way to create an instance here.
   */
  private FragmentCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull RecyclerView recyclerViewCategories,
      @NonNull UIComponentEmptyStates states) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerViewCategories = recyclerViewCategories;
    this.states = states;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // missing view's id. For example, a layout without states gets past closeButton and
    // recyclerViewCategories and is reported as the states id.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new FragmentCategoriesBinding((LinearLayout) rootView, closeButton,
          recyclerViewCategories, states);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
