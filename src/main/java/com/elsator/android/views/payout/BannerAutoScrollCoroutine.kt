/*
 * Moves the paywall's banner pager on every three seconds, wrapping from the last page back to the
 * first. It stops once the given scope is no longer active, and it reads the banner count again on
 * every cycle.
 */
package com.elsator.android.views.payout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BannerAutoScrollCoroutine(
    private val activity: PayWallActivityV8
) {
    suspend fun autoScroll(scope: CoroutineScope) {
        if (!scope.isActive) return
        var size = activity.bannerAdapter.items.size
        delay(3000)
        while (true) {
            // With 3 banners and page 2 showing, 2 + 1 > 2, so it wraps to 0. With an empty
            // adapter the test always holds, so it also goes to 0.
            if (activity.binding.banners.currentItem + 1 > size - 1) {
                activity.binding.banners.setCurrentItem(0)
            } else {
                activity.binding.banners.setCurrentItem(activity.binding.banners.currentItem + 1)
            }
            if (!scope.isActive) return
            size = activity.bannerAdapter.items.size
            delay(3000)
        }
    }
}
