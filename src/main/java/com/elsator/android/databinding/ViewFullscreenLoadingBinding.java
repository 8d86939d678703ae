/*
 * Binds the progress bar of the view_fullscreen_loading layout. Inflation needs a parent, because
 * the layout's views go straight into that parent. The parent then serves as the binding's root
 * and as the place where bind looks for loaderProgressBar.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ViewFullscreenLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loaderProgressBar;

  private ViewFullscreenLoadingBinding(@NonNull View rootView,
      @NonNull ProgressBar loaderProgressBar) {
    this.rootView = rootView;
    this.loaderProgressBar = loaderProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This overload cannot run detached, so a null parent is rejected up front with a
    // NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, not a new
    // root, so its result is not kept.
    inflater.inflate(R.layout.view_fullscreen_loading, parent);
    // Because binding runs on parent, getRoot returns the caller's container rather than a view
    // created here.
    return bind(parent);
  }

  @NonNull
  public static ViewFullscreenLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      // rootView stays a plain View, so any view that holds a loaderProgressBar descendant can be
      // bound without a cast.
      return new ViewFullscreenLoadingBinding(rootView, loaderProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
