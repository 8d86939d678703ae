/*
 * Wraps the item_version layout, giving callers typed references to its image, logo container and
 * two text views. inflate creates the views and passes the root to bind. bind resolves the four
 * children by id, in field order, and the resulting holder keeps them in final fields next to the
 * ConstraintLayout root that getRoot returns.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView android;

  @NonNull
  public final LinearLayout logoCont;

  @NonNull
  public final AppCompatTextView tvBaseUrl;

  @NonNull
  public final AppCompatTextView versionName;

  /**
   * Private; reached only from bind, after all four lookups have succeeded.
   */
  private ItemVersionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView android,
      @NonNull LinearLayout logoCont, @NonNull AppCompatTextView tvBaseUrl,
      @NonNull AppCompatTextView versionName) {
    this.rootView = rootView;
    this.android = android;
    this.logoCont = logoCont;
    this.tvBaseUrl = tvBaseUrl;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root instead of the parent; when
    // attachToParent is true, the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The four checks run in order, and the first null jumps past the return, leaving id at the
    // failed view's id for the message below.
    missingId: {
      id = R.id.android;
      AppCompatImageView android = ViewBindings.findChildViewById(rootView, id);
      if (android == null) {
        break missingId;
      }

      id = R.id.logoCont;
      LinearLayout logoCont = ViewBindings.findChildViewById(rootView, id);
      if (logoCont == null) {
        break missingId;
      }

      id = R.id.tvBaseUrl;
      AppCompatTextView tvBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseUrl == null) {
        break missingId;
      }

      id = R.id.versionName;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; the root is the only field
      // not found by id.
      return new ItemVersionBinding((ConstraintLayout) rootView, android, logoCont, tvBaseUrl,
          versionName);
    }
    // getResourceName turns the integer id into a readable name, e.g. a missing tvBaseUrl is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
