/*
 * Plain holder for four views handed to its public constructor. It performs no lookup or null
 * check, so a null argument surfaces only when that field is used.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.scroller.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as ActivityPayWallBinding looks them up and hands them in. */
public final class UserItemLayoutBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can reach the root either way.
   */
  public final ConstraintLayout rootView;

  public final WormDotsIndicator dotsIndicator;

  public final AppCompatTextView tvCreatorSecTitle;

  public final AutoScrollViewPager viewPager;

  public UserItemLayoutBinding(ConstraintLayout rootView, WormDotsIndicator dotsIndicator, AppCompatTextView tvCreatorSecTitle, AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.tvCreatorSecTitle = tvCreatorSecTitle;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
