/*
 * Holds two ShimmerFrameLayout references built only through the constructor; getRoot returns
 * rootView, while secondaryShimmer is whatever second layout the caller passed, which may be the
 * same instance.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding3 implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout secondaryShimmer;

  public ShimmerBinding3(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout secondaryShimmer) {
    this.rootView = rootView;
    this.secondaryShimmer = secondaryShimmer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
