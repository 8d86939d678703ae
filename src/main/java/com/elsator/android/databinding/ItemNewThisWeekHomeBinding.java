/*
 * Wraps the item_new_this_week_home layout, whose root is a NewThisWeekHomeView, and looks up no
 * children, so the binding carries only that root. inflate builds the tree and bind casts it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.home.NewThisWeekHomeView;

public final class ItemNewThisWeekHomeBinding implements ViewBinding {
  @NonNull
  private final NewThisWeekHomeView rootView;

  private ItemNewThisWeekHomeBinding(@NonNull NewThisWeekHomeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewThisWeekHomeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewThisWeekHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewThisWeekHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_this_week_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewThisWeekHomeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored; with it,
    // the failure names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemNewThisWeekHomeBinding((NewThisWeekHomeView) rootView);
  }
}
