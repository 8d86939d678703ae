/*
 * Wraps the view_network_error_model layout, whose root is a NetworkErrorView, in a binding with
 * no child fields. The inflate overloads create that root, and bind only null-checks it and casts
 * it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.views.epoxy.error.NetworkErrorView;

public final class ViewNetworkErrorModelBinding implements ViewBinding {
  @NonNull
  private final NetworkErrorView rootView;

  private ViewNetworkErrorModelBinding(@NonNull NetworkErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NetworkErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_network_error_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorModelBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not reject null at run time, so this check throws with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a NetworkErrorView; any inner views are reached
    // through getRoot.
    return new ViewNetworkErrorModelBinding((NetworkErrorView) rootView);
  }
}
