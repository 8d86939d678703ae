/*
 * Gives typed access to the views of the item_home_explore_category layout, whose root must be a
 * FrameLayout holding an image view and a text view. Both inflate overloads end in bind, and bind
 * also accepts a view that was inflated elsewhere. bind checks the two children and fails with the
 * name of the first one it cannot find. The built object only holds these references and never
 * reassigns them.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemHomeExploreCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivExplore;

  @NonNull
  public final AppCompatTextView tvExploreTitle;

  private ItemHomeExploreCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivExplore, @NonNull AppCompatTextView tvExploreTitle) {
    this.rootView = rootView;
    this.ivExplore = ivExplore;
    this.tvExploreTitle = tvExploreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeExploreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is left
    // false here so that inflate returns the new root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.item_home_explore_category, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeExploreCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivExplore;
      AppCompatImageView ivExplore = ViewBindings.findChildViewById(rootView, id);
      if (ivExplore == null) {
        break missingId;
      }

      id = R.id.tvExploreTitle;
      AppCompatTextView tvExploreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExploreTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // both children were found.
      return new ItemHomeExploreCategoryBinding((FrameLayout) rootView, ivExplore, tvExploreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
