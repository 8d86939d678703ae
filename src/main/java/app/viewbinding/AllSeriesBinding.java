/*
 * Binds one row layout made of a header (icon, title, divider) above a CustomRecyclerView. It has
 * a public constructor and a public root field, and a single inflate that both inflates the layout
 * and looks up the views inline. There is no bind and no option to attach to parent. A missing
 * view throws a NullPointerException naming its id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * A view binding class for the layout <code>item_all_series_layout.xml</code> (HomeSectionAdapter's
 * "all_series" section).
 */
public final class AllSeriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomRecyclerView seriesList;

  /**
   * Public, so callers can build an instance from views they already hold; the arguments are
   * stored as given without any null check.
   */
  public AllSeriesBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView categoryIcon, @NonNull AppCompatTextView titleText,
      @NonNull View divider, @NonNull CustomRecyclerView seriesList) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.categoryIcon = categoryIcon;
    this.titleText = titleText;
    this.divider = divider;
    this.seriesList = seriesList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * parent is used only to give the root its layout params. The row is never added to it here,
   * which leaves attaching to the caller.
   */
  @NonNull
  public static AllSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_all_series_layout, parent, false);
    int id;
    // Field names differ from ids: headerCont fills headerLayout, ivCatIcon fills categoryIcon,
    // tvTitle fills titleText and rcvSeries fills seriesList. The error message names the id, not
    // the field.
    missingId: {
      id = R.id.headerCont;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivCatIcon;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rcvSeries;
      CustomRecyclerView seriesList = ViewBindings.findChildViewById(rootView, id);
      if (seriesList == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a check; a root of a different class throws
      // ClassCastException.
      return new AllSeriesBinding((ConstraintLayout) rootView, headerLayout, categoryIcon,
          titleText, divider, seriesList);
    }
    // Reached only by a break, with id holding the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
