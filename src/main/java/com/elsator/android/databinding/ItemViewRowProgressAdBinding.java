/*
 * Holds the FrameLayout root of item_view_row_progress_ad and nothing else. Only the
 * three-argument inflate exists here, and it hands the new root to bind, which just casts it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

/**
 * Loading row of the onboarding category lists. The layout has no child views with ids, so only
 * the root is exposed.
 */
public final class ItemViewRowProgressAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemViewRowProgressAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRowProgressAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_row_progress_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRowProgressAdBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails this cast with ClassCastException, so bind must be
    // given the layout's own root view, not a parent.
    return new ItemViewRowProgressAdBinding((FrameLayout) rootView);
  }
}
