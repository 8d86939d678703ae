/*
 * Binds the item_refer_n_earn_points layout, whose root holds a bar view and two text views.
 * inflate builds the tree and passes its root to bind. bind checks bar, tvSequence and tvTitle in
 * that order and throws, naming the first one that is absent; otherwise the private constructor
 * stores all three as final fields.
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

public final class ItemReferNEarnPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatTextView tvSequence;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemReferNEarnPointsBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull AppCompatTextView tvSequence, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bar = bar;
    this.tvSequence = tvSequence;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferNEarnPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferNEarnPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; addView below requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_refer_n_earn_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferNEarnPointsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup leaves the block with id still set to the searched id and skips the return.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.tvSequence;
      AppCompatTextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast is the only type check on the root; a root that is not a ConstraintLayout throws
      // ClassCastException after all three lookups succeed.
      return new ItemReferNEarnPointsBinding((ConstraintLayout) rootView, bar, tvSequence,
          tvTitle);
    }
    // id still holds the id whose lookup failed, for example R.id.tvSequence if bar was found but
    // tvSequence was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
