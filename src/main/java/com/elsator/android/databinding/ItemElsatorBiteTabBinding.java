/*
 * Gives typed access to an inflated ConstraintLayout row holding two linear progress indicators.
 * Both inflate overloads go through bind, which requires both indicators to be present below the
 * root and otherwise throws, naming the first missing id. getRoot returns rootLayout, and the
 * public rootView field holds that same layout, since bind passes one cast object for both.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;

/**
 * A view binding class for the 'item_elsator_bite_tab.xml' layout file.
 */

public final class ItemElsatorBiteTabBinding implements ViewBinding {

  /**
   * Backs getRoot; the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LinearProgressIndicator progressBarComplete;

  @NonNull
  public final ConstraintLayout rootView;

  private ItemElsatorBiteTabBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull LinearProgressIndicator progressBarComplete, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.progressBarComplete = progressBarComplete;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemElsatorBiteTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElsatorBiteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the item root, not the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_elsator_bite_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElsatorBiteTabBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out with id still naming that view, and
    // only a full match reaches the return.
    missingId: {
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarComplete;
      LinearProgressIndicator progressBarComplete = ViewBindings.findChildViewById(rootView, id);
      if (progressBarComplete == null) {
        break missingId;
      }

      // Cast after both lookups, so a wrong root type surfaces as ClassCastException only once
      // both indicators were found.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      return new ItemElsatorBiteTabBinding(rootViewLayout, progressBar,
          progressBarComplete, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
