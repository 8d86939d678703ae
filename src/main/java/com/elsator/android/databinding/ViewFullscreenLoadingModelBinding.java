/*
 * Wraps the view_fullscreen_loading_model layout, whose root is a FullScreenLoadingView, in a
 * binding with no child fields. Both inflate overloads create that root and pass it to bind, which
 * only checks it and casts it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.views.epoxy.loading.FullScreenLoadingView;

public final class ViewFullscreenLoadingModelBinding implements ViewBinding {
  @NonNull
  private final FullScreenLoadingView rootView;

  private ViewFullscreenLoadingModelBinding(@NonNull FullScreenLoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FullScreenLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullscreenLoadingModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullscreenLoadingModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root; attaching is done separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_fullscreen_loading_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullscreenLoadingModelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so null is caught here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FullScreenLoadingView.
    return new ViewFullscreenLoadingModelBinding((FullScreenLoadingView) rootView);
  }
}
