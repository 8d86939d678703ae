/*
 * Wraps the common_recyclerview_wrap layout, whose root is itself the RecyclerView. The binding
 * therefore holds one view under two fields, and bind looks up no children.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

public final class CommonRecyclerviewWrapBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView commonRcv;

  private CommonRecyclerviewWrapBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView commonRcv) {
    this.rootView = rootView;
    this.commonRcv = commonRcv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecyclerviewWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecyclerviewWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_recyclerview_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecyclerviewWrapBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only ways bind can fail; a null
    // rootView throws NullPointerException with the argument name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // commonRcv is the root cast, so getRoot() and commonRcv return the same object; a root that
    // is not a RecyclerView throws ClassCastException.
    RecyclerView commonRcv = (RecyclerView) rootView;

    return new CommonRecyclerviewWrapBinding((RecyclerView) rootView, commonRcv);
  }
}
