/*
 * Binds the item_trending_topics_layout layout, a ConstraintLayout root holding a RecyclerView and
 * a title text view. The inflate overloads build the tree and pass its root to bind. bind looks up
 * rcvItems and then tvTitle under the root and throws, naming the id, at the first one absent.
 * Unlike the other bindings here, no field aliases the root besides rootView.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemTrendingTopicsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * List view found under the root; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTrendingTopicsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvItems, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvItems = rcvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingTopicsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingTopicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done below so the layout's own root is the
    // one bound.
    View root = inflater.inflate(R.layout.item_trending_topics_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingTopicsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves id holding the id just tried, which the code after the block reports.
    missingId: {
      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemTrendingTopicsLayoutBinding((ConstraintLayout) rootView, rcvItems, tvTitle);
    }
    // If rcvItems is absent, tvTitle is never looked up and the message names package:id/rcvItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
