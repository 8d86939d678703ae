/*
 * Inflates fragment_category_mixed_items and exposes its back button, category list, empty-states
 * view, divider and a click view as typed fields. inflate looks up six descendants in a fixed
 * order inside a labeled block. The first one that is absent ends the block and becomes an
 * exception naming that ID. Only when all six are found is the binding built, with the root cast
 * to ConstraintLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class CategoryMixedItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final CustomRecyclerView categoriesRecyclerView;

  @NonNull
  public final UIComponentEmptyStates statesView;

  @NonNull
  public final View dividerView;

  public CategoryMixedItemsBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull AppCompatImageView backButton, @NonNull CustomRecyclerView categoriesRecyclerView,
      @NonNull UIComponentEmptyStates statesView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.backButton = backButton;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.statesView = statesView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMixedItemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // parent only serves to resolve the root's layout parameters. attachToRoot is false, so the
    // caller must add the view itself, and parent may be null.
    View rootView = inflater.inflate(R.layout.fragment_category_mixed_items, parent, false);
    int id;
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // ivDownArrow has no field in the binding, yet its absence still makes inflate throw.
      id = R.id.ivDownArrow;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.rcvMixedCategories;
      CustomRecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates statesView = ViewBindings.findChildViewById(rootView, id);
      if (statesView == null) {
        break missingId;
      }

      // view1 is exposed as dividerView; callers use the field name, not the XML ID.
      id = R.id.view1;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CategoryMixedItemsBinding((ConstraintLayout) rootView, clickView, backButton,
          categoriesRecyclerView, statesView, dividerView);
    }
    // Reached only through a break, when id holds the ID just looked up. For example, it is
    // R.id.states when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
