/*
 * Gives typed access to an inflated FrameLayout item and its single required title view. bind
 * casts the root to serve as container and then looks up titleTv2; both inflate overloads delegate
 * to bind, so both paths fail the same way when the title is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * A view binding class for the 'item_report.xml' layout file.
 */

public final class ItemReportBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleTv2;

  private ItemReportBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView titleTv2) {
    this.rootView = rootView;
    this.container = container;
    this.titleTv2 = titleTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the item root rather than the parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so a root that is not a FrameLayout
      // throws ClassCastException before the title check.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.titleTv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      return new ItemReportBinding((FrameLayout) rootView, container, titleTv2);
    }
    // Reached only when titleTv2 was not found, so id is always R.id.titleTv2 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
