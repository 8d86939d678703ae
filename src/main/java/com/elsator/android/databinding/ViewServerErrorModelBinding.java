/*
 * Wraps the view_server_error_model layout, whose root is a ServerErrorView, in a binding with no
 * child fields. The inflate overloads create that root and hand it to bind, which only null-checks
 * it and casts it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.views.epoxy.error.ServerErrorView;

public final class ViewServerErrorModelBinding implements ViewBinding {
  @NonNull
  private final ServerErrorView rootView;

  private ViewServerErrorModelBinding(@NonNull ServerErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ServerErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServerErrorModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServerErrorModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root is returned; attaching afterwards needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.view_server_error_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServerErrorModelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is reported here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ServerErrorView; inner views are reached
    // through getRoot.
    return new ViewServerErrorModelBinding((ServerErrorView) rootView);
  }
}
