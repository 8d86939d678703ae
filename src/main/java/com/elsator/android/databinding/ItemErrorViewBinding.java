/*
 * Binds the two views of the item_error_view layout: a description text and a proceed button.
 * inflate builds the tree from that layout and calls bind. bind finds both by id under the
 * FrameLayout root and fails naming the first one that is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class ItemErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root, and required. bind throws if it is absent.
   */
  @NonNull
  public final AppCompatTextView description;

  /**
   * Must be a MaterialButton with the id proceed. A view of another type under that id fails the
   * cast at assignment.
   */
  @NonNull
  public final MaterialButton proceed;

  private ItemErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView description, @NonNull MaterialButton proceed) {
    this.rootView = rootView;
    this.description = description;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching follows attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The description is checked first, so if both views are missing the error names
      // description.
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.proceed;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast runs only after both lookups succeed.
      return new ItemErrorViewBinding((FrameLayout) rootView, description, proceed);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
