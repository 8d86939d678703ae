/*
 * Holds the CoordinatorLayout root of the library screen with its tab strip and pager, and returns
 * the root from getRoot. It has no inflate or bind, so the views must already exist and be found
 * before the public constructor is called.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/** Typed view references for R.layout.fragment_my_library_v2 (app.library.LibraryFragment builds it after checking each view). */
public final class LibraryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * No lookup or validation happens here; each reference is kept exactly as passed.
   */
  public LibraryBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabs,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
