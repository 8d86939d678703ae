/*
 * Binds the title and subtitle of the view_server_error layout. Inflation places the layout's
 * views straight into a required parent, and that parent becomes the binding's root. bind then
 * looks up both text views inside it and throws if either is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ViewServerErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvErrorSubTitle;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  private ViewServerErrorBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvErrorSubTitle, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This overload has no detached form, so a null parent is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent itself, so only parent is
    // needed afterwards.
    inflater.inflate(R.layout.view_server_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewServerErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tvErrorSubTitle is checked first, so it is the one reported when both text views are
    // missing.
    missingId: {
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

      // The root keeps its plain View type, so no cast can fail here.
      return new ViewServerErrorBinding(rootView, tvErrorSubTitle, tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
