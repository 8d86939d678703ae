/*
 * Binds the series list, tab strip and title of the view_new_this_week_home layout. The layout is
 * inflated directly into a required parent, which then serves as the root the lookups run on. bind
 * checks rcvSeries, tabs and title in that order, and it builds the holder only when all three are
 * present.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ViewNewThisWeekHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  private ViewNewThisWeekHomeBinding(@NonNull View rootView,
      @NonNull CustomRecyclerView rcvSeries, @NonNull TabLayout tabs,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.rcvSeries = rcvSeries;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewThisWeekHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, so null fails fast with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent and returns parent, so the
    // return value is dropped and parent is bound next.
    inflater.inflate(R.layout.view_new_this_week_home, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNewThisWeekHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order decides the reported id: if tabs and title are both missing, the message names
    // tabs, because title is never looked up.
    missingId: {
      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast on the root, so a container of any View type holding these three ids is accepted.
      return new ViewNewThisWeekHomeBinding(rootView, rcvSeries, tabs, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
