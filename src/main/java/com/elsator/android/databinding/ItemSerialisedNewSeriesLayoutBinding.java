/*
 * Binds R.layout.item_serialised_new_series_layout, whose tree holds a gradient view, an image
 * view, a CustomRecyclerView and an included header. bind resolves each child by id and passes the
 * header view to ItemSerialisedNewSeriesHeaderBinding.bind, so the header's tvSeriesCount is
 * reached as headerRootContainer.tvSeriesCount. A missing view ends in a NullPointerException
 * naming its id. rootLayout needs no lookup because it is the root.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemSerialisedNewSeriesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gradientBackground;

  /**
   * A nested binding whose getRoot() is the included header view.
   */
  @NonNull
  public final ItemSerialisedNewSeriesHeaderBinding headerRootContainer;

  @NonNull
  public final AppCompatImageView ivRays;

  @NonNull
  public final CustomRecyclerView rcvSerialized;

  /**
   * The same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemSerialisedNewSeriesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradientBackground,
      @NonNull ItemSerialisedNewSeriesHeaderBinding headerRootContainer,
      @NonNull AppCompatImageView ivRays, @NonNull CustomRecyclerView rcvSerialized,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.gradientBackground = gradientBackground;
    this.headerRootContainer = headerRootContainer;
    this.ivRays = ivRays;
    this.rcvSerialized = rcvSerialized;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerialisedNewSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSerialisedNewSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, not the parent, which the cast in bind relies
    // on; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_serialised_new_series_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerialisedNewSeriesLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Outer lookups run in the order gradientBackground, headerRootContainer, ivRays,
    // rcvSerialized. The first null keeps its id in id and jumps to the throw.
    missingId: {
      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.headerRootContainer;
      View headerRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerRootContainer == null) {
        break missingId;
      }
      // Runs before ivRays and rcvSerialized are checked, so a header lacking tvSeriesCount throws
      // from the header binding first, reporting that inner id.
      ItemSerialisedNewSeriesHeaderBinding binding_headerRootContainer = ItemSerialisedNewSeriesHeaderBinding.bind(headerRootContainer);

      id = R.id.ivRays;
      AppCompatImageView ivRays = ViewBindings.findChildViewById(rootView, id);
      if (ivRays == null) {
        break missingId;
      }

      id = R.id.rcvSerialized;
      CustomRecyclerView rcvSerialized = ViewBindings.findChildViewById(rootView, id);
      if (rcvSerialized == null) {
        break missingId;
      }

      // The root itself fills this role, so the constructor gets the same view twice.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemSerialisedNewSeriesLayoutBinding((ConstraintLayout) rootView, gradientBackground,
          binding_headerRootContainer, ivRays, rcvSerialized, rootLayout);
    }
    // Only reached through a break, so id names one of this layout's four looked-up children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
