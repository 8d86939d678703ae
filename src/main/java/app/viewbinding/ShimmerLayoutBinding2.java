/*
 * Holds a shimmer frame root and a separate shimmer layout field; the caller supplies both, and
 * nothing here checks whether they are the same view or null.
 */
package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding2 implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerLayoutBinding2(ShimmerFrameLayout rootView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
