/*
 * Binds a ConstraintLayout row holding a CustomRecyclerView of shows and a show title text view,
 * exposing both as final fields. Both inflate paths hand the new root to bind. bind either returns
 * a binding with both fields non-null or throws a NullPointerException naming the first missing
 * id.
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

public final class ItemShowSeriesV1LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvShows;

  @NonNull
  public final AppCompatTextView tvShowTitle;

  private ItemShowSeriesV1LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvShows, @NonNull AppCompatTextView tvShowTitle) {
    this.rootView = rootView;
    this.rcvShows = rcvShows;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSeriesV1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowSeriesV1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached separately so bind receives
    // the inflated view, not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_show_series_v1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowSeriesV1LayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // rcvShows is looked up first. If both children are missing, rcvShows is the one reported.
      id = R.id.rcvShows;
      CustomRecyclerView rcvShows = ViewBindings.findChildViewById(rootView, id);
      if (rcvShows == null) {
        break missingId;
      }

      id = R.id.tvShowTitle;
      AppCompatTextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemShowSeriesV1LayoutBinding((ConstraintLayout) rootView, rcvShows, tvShowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
