/*
 * Holds a ShimmerFrameLayout as rootView and again as shimmerRoot. The constructor takes the two
 * separately and getRoot returns rootView, so the two need not be the same view.
 */
package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public final ShimmerFrameLayout shimmerRoot;

  public ShimmerBinding(ShimmerFrameLayout rootView,
      ShimmerFrameLayout shimmerRoot) {
    this.rootView = rootView;
    this.shimmerRoot = shimmerRoot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
