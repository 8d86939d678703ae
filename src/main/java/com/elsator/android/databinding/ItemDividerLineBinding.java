/*
 * Wraps the item_divider_line root as a plain View with no child lookups; instances come only
 * through inflate and bind.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

/** Typed view references for R.layout.item_divider_line: the divider row between New &amp; Hot series. */
public final class ItemDividerLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDividerLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true attaches through addView below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerLineBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException whose message is rootView; any View type is accepted, since no cast
    // follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDividerLineBinding(rootView);
  }
}
