/*
 * Binds the views of the item_subscription_cancel_cause layout, a LinearLayout root holding a
 * title and two image views. inflate builds the tree and calls bind, which looks up ivSelected,
 * ivSelector and tvTitle in that order and throws a NullPointerException naming the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemSubscriptionCancelCauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatImageView ivSelector;

  /**
   * Set by bind to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemSubscriptionCancelCauseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatImageView ivSelector,
      @NonNull LinearLayout rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivSelector = ivSelector;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionCancelCauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionCancelCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_cancel_cause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionCancelCauseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      AppCompatImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      // No lookup: the root is cast, and a root that is not a LinearLayout throws
      // ClassCastException here after both image lookups pass.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSubscriptionCancelCauseBinding((LinearLayout) rootView, ivSelected, ivSelector,
          rootContainer, tvTitle);
    }
    // With ivSelector missing, id still holds its value and the message ends with its
    // package:id/ivSelector name, even when tvTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
