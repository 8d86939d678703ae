/*
 * Binds the category_shimmer_layout views to typed fields. Both inflate overloads build the tree
 * and pass it to bind. In bind, the root itself fills rootShimmer, and two children are found by
 * id; the first one not found ends binding with a NullPointerException naming it.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elsator.android.R;

public final class CategoryShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout rootShimmer;

  @NonNull
  public final LinearLayout topFreeCont;

  @NonNull
  public final View tvTitle;

  private CategoryShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout rootShimmer, @NonNull LinearLayout topFreeCont,
      @NonNull View tvTitle) {
    this.rootView = rootView;
    this.rootShimmer = rootShimmer;
    this.topFreeCont = topFreeCont;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attaching happens only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.category_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryShimmerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // No lookup here: the root is cast, so rootShimmer and rootView hold the same object. A root
      // of any other type fails with ClassCastException before any id is checked.
      ShimmerFrameLayout rootShimmer = (ShimmerFrameLayout) rootView;

      id = R.id.topFreeCont;
      LinearLayout topFreeCont = ViewBindings.findChildViewById(rootView, id);
      if (topFreeCont == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Typed as plain View, so a view of any class with this id is accepted.
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CategoryShimmerLayoutBinding((ShimmerFrameLayout) rootView, rootShimmer,
          topFreeCont, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
