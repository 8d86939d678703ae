/*
 * Binds the views of the item_cross_nav_multiple_series_layout layout. inflate builds the tree
 * from that layout and calls bind. bind takes the root itself as innerLayout and looks up the
 * CustomRecyclerView and three text views by id. The first absent view ends binding with an error
 * naming its id. A successful bind keeps all references for the life of the object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemCrossNavMultipleSeriesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id. bind uses the root view itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * The view with this id must be a CustomRecyclerView; a plain RecyclerView under the same id
   * fails the assignment's cast.
   */
  @NonNull
  public final CustomRecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemCrossNavMultipleSeriesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull CustomRecyclerView rcvItems,
      @NonNull AppCompatTextView tvCategoryTitle, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.rcvItems = rcvItems;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrossNavMultipleSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrossNavMultipleSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is handled separately. With a
    // null parent the root gets no container layout params.
    View root = inflater.inflate(R.layout.item_cross_nav_multiple_series_layout, parent, false);
    // A true flag with a null parent throws on addView, so callers must pair attaching with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrossNavMultipleSeriesLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails at once with
      // ClassCastException rather than with a missing-view error.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      // Checks follow the declared order: rcvItems, tvCategoryTitle, tvDesc, then tvTitle. Only
      // the first miss is reported.
      id = R.id.rcvItems;
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCrossNavMultipleSeriesLayoutBinding((ConstraintLayout) rootView, innerLayout,
          rcvItems, tvCategoryTitle, tvDesc, tvTitle);
    }
    // id holds the resource from the lookup that failed, because every exit from the block is a
    // break taken right after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
