/*
 * Binds the error icon, progress bar, title and subtitle of the view_network_error layout. The
 * layout is inflated straight into a required parent, and that parent becomes the binding's root.
 * bind then searches it for the four children in a fixed order and throws on the first one that is
 * absent, so callers never get a partly filled binding.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvErrorSubTitle;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  private ViewNetworkErrorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvErrorSubTitle, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.progressBar = progressBar;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent, since this overload has no detached mode.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent and
    // returns parent itself, so nothing new needs to be kept.
    inflater.inflate(R.layout.view_network_error, parent);
    // getRoot will therefore return the caller's container, and the children are looked up inside
    // it.
    return bind(parent);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run as ivErrorIcon, progressBar, tvErrorSubTitle, tvErrorTitle: if progressBar and
    // tvErrorTitle are both absent, the exception names progressBar.
    missingId: {
      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvErrorSubTitle;
      AppCompatTextView tvErrorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any container holding these four ids
      // can be bound.
      return new ViewNetworkErrorBinding(rootView, ivErrorIcon, progressBar, tvErrorSubTitle,
          tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
