/*
 * Binds a FrameLayout tag item with two image views and a title text view, where the root also
 * serves as the container field. Each inflate method passes its root to bind. bind casts the root
 * first, then looks up the three children in order. It returns a binding only when all three are
 * present and otherwise throws a NullPointerException naming the first missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemShowTagNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivShow;

  @NonNull
  public final TextView tvTitle;

  private ItemShowTagNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView ivNew, @NonNull AppCompatImageView ivShow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivNew = ivNew;
    this.ivShow = ivShow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowTagNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowTagNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The root is attached afterwards so bind gets the
    // inflated view. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_show_tag_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowTagNewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a FrameLayout therefore fails with
    // ClassCastException before any missing-view check, and container ends up the same object as
    // rootView.
    FrameLayout container = (FrameLayout) rootView;
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If ivNew and tvTitle are both missing, only ivNew is reported, because the lookup stops at
      // the first null.
      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivShow;
      AppCompatImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShowTagNewBinding((FrameLayout) rootView, container, ivNew, ivShow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
