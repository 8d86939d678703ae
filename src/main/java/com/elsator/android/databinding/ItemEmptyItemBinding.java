/*
 * Wraps the item_empty_item root behind the ViewBinding interface. The root is a FrameLayout and
 * no child views are looked up. inflate creates the tree, and bind only checks the root for null
 * and casts it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** Typed view references for R.layout.item_empty_item. */
public final class ItemEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemEmptyItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment during inflation; with attachToParent true the root is added to the parent
    // below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A null root has already failed above with message rootView; a root that is not a FrameLayout
    // throws ClassCastException here.
    return new ItemEmptyItemBinding((FrameLayout) rootView);
  }
}
