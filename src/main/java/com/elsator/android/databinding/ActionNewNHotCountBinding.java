/*
 * Wraps the action_new_n_hot_count layout so callers get typed references to its root and its
 * single text view. Both inflate overloads end in bind, and bind can also take a view inflated
 * elsewhere. bind checks that the child view is present and then builds an immutable holder.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ActionNewNHotCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  private ActionNewNHotCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull AppCompatTextView tvOffPerct) {
    this.rootView = rootView;
    this.cont = cont;
    this.tvOffPerct = tvOffPerct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionNewNHotCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionNewNHotCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, because inflate with true would return the
    // parent rather than the new layout root that bind needs. Passing parent still makes the
    // root's layout params match the parent's type.
    View root = inflater.inflate(R.layout.action_new_n_hot_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionNewNHotCountBinding bind(@NonNull View rootView) {
    // Any required child view that is missing ends in the exception below.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this throws ClassCastException instead of the
      // missing-view exception, and it does so before the text view is looked up.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      return new ActionNewNHotCountBinding((ConstraintLayout) rootView, cont, tvOffPerct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
