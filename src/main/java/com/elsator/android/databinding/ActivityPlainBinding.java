/*
 * Wraps R.layout.activity_plain and binds no child views. bind rejects a null root and casts the
 * rest to FrameLayout, so a root of any other type throws ClassCastException.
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

public final class ActivityPlainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPlainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the FrameLayout itself rather than the
    // parent. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_plain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlainBinding bind(@NonNull View rootView) {
    // With no children to look up, this check and the cast are the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPlainBinding((FrameLayout) rootView);
  }
}
