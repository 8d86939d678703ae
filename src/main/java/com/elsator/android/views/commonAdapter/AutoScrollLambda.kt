/*
 * Drives a banner carousel forever, until its coroutine is cancelled. After each wait of
 * intervalMillis, it moves the pager forward one page, or wraps it when an end is reached.
 */
package com.elsator.android.views.commonAdapter

import kotlinx.coroutines.delay

val autoScroll: suspend ((CommonSeriesAdapter.CarouselState) -> Unit) = {
    it.binding.run {
        delay(it.intervalMillis)
        while (true) {
            // The banner list loops: jump back to the inner items when an end is reached
            if (it.currentIndex == (bannerViewPager.adapter?.itemCount ?: 0) - 1) {
                bannerViewPager.setCurrentItem(1, true)
            } else if (it.currentIndex == 0) {
                bannerViewPager.setCurrentItem(
                    (bannerViewPager.adapter?.itemCount ?: 0) - 2,
                    true
                )
            } else {
                bannerViewPager.setCurrentItem(bannerViewPager.currentItem + 1,
                    true)
            }
            delay(it.intervalMillis)
        }
    }
}
