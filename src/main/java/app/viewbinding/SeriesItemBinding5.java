/*
 * Binds the series row layout: a ConstraintLayout root with a header container, a category icon, a
 * CustomRecyclerView of series and a title. The static inflate creates the row detached from its
 * parent and looks up each required child in turn. It either returns a binding holding all four or
 * throws a NullPointerException naming the first ID it could not find.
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
 * A view binding class for the layout <code>item_series_v4_layout.xml</code>.
 */
public final class SeriesItemBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final CustomRecyclerView seriesList;

  @NonNull
  public final AppCompatTextView titleView;

  public SeriesItemBinding5(@NonNull ConstraintLayout root,
      @NonNull LinearLayout headerContainer, @NonNull AppCompatImageView categoryIcon,
      @NonNull CustomRecyclerView seriesList, @NonNull AppCompatTextView titleView) {
    this.root = root;
    this.headerContainer = headerContainer;
    this.categoryIcon = categoryIcon;
    this.seriesList = seriesList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SeriesItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_series_v4_layout, parent, false);
    int id;
    // id is reassigned before every lookup, so when a check breaks out of this block it still
    // holds the ID that failed; if rcvSeries were missing, the message would carry its full
    // resource name and the title lookup would never run.
    missingId: {
      id = R.id.headerCont;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivCatIcon;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.rcvSeries;
      CustomRecyclerView seriesList = ViewBindings.findChildViewById(rootView, id);
      if (seriesList == null) {
        break missingId;
      }

      id = R.id.tvCategoryV2Title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new SeriesItemBinding5((ConstraintLayout) rootView, headerContainer, categoryIcon,
          seriesList, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
