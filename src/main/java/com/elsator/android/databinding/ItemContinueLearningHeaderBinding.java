/*
 * Holds the two text views of a header item together with its root, found once so callers don't
 * look them up again. inflate builds the layout and passes the root to bind. bind finds both text
 * views by id below the root and throws NullPointerException naming whichever is absent.
 * ItemContinueLearningV2LayoutBinding also calls bind directly to wrap its included header view.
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

public final class ItemContinueLearningHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSerializedDescription;

  @NonNull
  public final AppCompatTextView tvSerializedTitle;

  private ItemContinueLearningHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSerializedDescription,
      @NonNull AppCompatTextView tvSerializedTitle) {
    this.rootView = rootView;
    this.tvSerializedDescription = tvSerializedDescription;
    this.tvSerializedTitle = tvSerializedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinueLearningHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinueLearningHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below. attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_continue_learning_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinueLearningHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup jumps out with id set to the missing view.
    int id;
    missingId: {
      // Description is looked up first, so if both text views are absent the error names
      // tvSerializedDescription.
      id = R.id.tvSerializedDescription;
      AppCompatTextView tvSerializedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializedDescription == null) {
        break missingId;
      }

      id = R.id.tvSerializedTitle;
      AppCompatTextView tvSerializedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializedTitle == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemContinueLearningHeaderBinding((ConstraintLayout) rootView,
          tvSerializedDescription, tvSerializedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
