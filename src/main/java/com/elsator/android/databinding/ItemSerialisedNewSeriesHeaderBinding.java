/*
 * Gives typed access to the single tvSeriesCount text view in
 * R.layout.item_serialised_new_series_header. It is used on its own through inflate, or as the
 * nested header of ItemSerialisedNewSeriesLayoutBinding, whose bind calls bind here.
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

public final class ItemSerialisedNewSeriesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSeriesCount;

  private ItemSerialisedNewSeriesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSeriesCount) {
    this.rootView = rootView;
    this.tvSeriesCount = tvSeriesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerialisedNewSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSerialisedNewSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the header root, not the parent; the parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_serialised_new_series_header, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerialisedNewSeriesHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the block either returns or exits with id equal to R.id.tvSeriesCount,
    // so that is the only name this method can report.
    missingId: {
      id = R.id.tvSeriesCount;
      AppCompatTextView tvSeriesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSerialisedNewSeriesHeaderBinding((ConstraintLayout) rootView, tvSeriesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
