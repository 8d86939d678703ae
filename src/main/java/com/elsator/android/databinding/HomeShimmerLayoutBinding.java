package com.elsator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for home_shimmer_layout.xml, the home tab's loading placeholder that
 * FragmentHomeInnerLayoutBinding includes. shimmerLayout and the root are the same
 * ShimmerFrameLayout instance.
 */
public final class HomeShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private HomeShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShimmerLayoutBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException.
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
    return new HomeShimmerLayoutBinding(shimmerLayout, shimmerLayout);
  }
}
