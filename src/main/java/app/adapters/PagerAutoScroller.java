/*
 * Runnable that moves the home banner's ViewPager2 forward one page with a smooth scroll each time
 * it runs; both kind branches do the same.
 */
package app.adapters;

import androidx.viewpager2.widget.ViewPager2;

import app.viewbinding.HomeSeriesBannerBinding;

public final class PagerAutoScroller implements Runnable {
    public final int kind;
    public final HomeSeriesBannerBinding binding;

    public PagerAutoScroller(HomeSeriesBannerBinding homeSeriesBannerBinding, int i) {
        this.kind = i;
        this.binding = homeSeriesBannerBinding;
    }

    // Advances the banner pager by one page.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeSeriesBannerBinding binding = this.binding;
                ViewPager2 viewPager2 = binding.bannerViewPager;
                // ViewPager2 clamps the target to the last page, so with 5 pages going from index
                // 3 yields 4, while from index 4 the pager stays put.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                break;
            default:
                HomeSeriesBannerBinding binding2 = this.binding;
                ViewPager2 viewPager22 = binding2.bannerViewPager;
                viewPager22.setCurrentItem(viewPager22.getCurrentItem() + 1, true);
                break;
        }
    }
}
