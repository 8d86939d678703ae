/*
 * Binds a small item layout made of a FrameLayout root and one title text. inflate builds the tree
 * and calls bind. bind casts the root, finds tvTitle by id below it, and throws
 * NullPointerException naming tvTitle if it is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemCourseBenefitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind takes it by cast.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvTitle;

  private ItemCourseBenefitsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_course_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBenefitsBinding bind(@NonNull View rootView) {
    // A failed lookup jumps out with id set to the missing view.
    int id;
    missingId: {
      // The cast comes before any id is set, and a root that is not a FrameLayout throws
      // ClassCastException here. Since tvTitle is the only lookup, it is the only id the error can
      // name.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCourseBenefitsBinding((FrameLayout) rootView, container, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
