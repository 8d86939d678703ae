/*
 * Binds a home course item whose LinearLayout root holds a MaterialCardView and a nested course
 * layout. bind finds the card and the nested layout's root by id. It wraps the nested root with
 * ItemCommonCourseUiBinding.bind and uses the outer root itself as rootContainer.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemHomeCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * A binding object rather than a view; it wraps the view found under R.id.courseRoot.
   */
  @NonNull
  public final ItemCommonCourseUiBinding courseRoot;

  @NonNull
  public final LinearLayout rootContainer;

  private ItemHomeCourseBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
      @NonNull ItemCommonCourseUiBinding courseRoot, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.card = card;
    this.courseRoot = courseRoot;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCourseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.courseRoot;
      // Typed as plain View because it is only handed to the nested bind below.
      View courseRoot = ViewBindings.findChildViewById(rootView, id);
      if (courseRoot == null) {
        break missingId;
      }
      // A failure inside the nested bind is not caught here, so it propagates as it is instead of
      // going through the missing-id path below.
      ItemCommonCourseUiBinding binding_courseRoot = ItemCommonCourseUiBinding.bind(courseRoot);

      // The root cast comes after both lookups. If the root is not a LinearLayout, it throws
      // ClassCastException rather than breaking to the missing-id path.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ItemHomeCourseBinding((LinearLayout) rootView, card, binding_courseRoot,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
