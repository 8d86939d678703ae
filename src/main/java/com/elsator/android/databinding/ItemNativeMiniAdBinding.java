/*
 * Binds item_native_mini_ad, a ConstraintLayout root holding one required TemplateView, to final
 * fields. inflate builds the tree and bind checks that single view. The root is exposed twice,
 * through getRoot() and as rootContainer, and both refer to the same object.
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

import com.elsator.android.R;
import com.elsator.android.views.widgets.nativeAd.TemplateView;

public final class ItemNativeMiniAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView nativeTemplate;

  /**
   * Holds the root view itself, cast in bind, so it can never differ from getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private ItemNativeMiniAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView nativeTemplate, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.nativeTemplate = nativeTemplate;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeMiniAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, so the
   * flag must be false whenever parent is null.
   */
  @NonNull
  public static ItemNativeMiniAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_native_mini_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeMiniAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only nativeTemplate is searched, so a failed lookup always reports R.id.nativeTemplate.
    missingId: {
      id = R.id.nativeTemplate;
      TemplateView nativeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplate == null) {
        break missingId;
      }

      // A cast rather than a lookup: it cannot break out of the block, but it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ItemNativeMiniAdBinding((ConstraintLayout) rootView, nativeTemplate, rootContainer);
    }
    // The full resource name, such as one ending in id/nativeTemplate, makes the missing view easy
    // to find in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
