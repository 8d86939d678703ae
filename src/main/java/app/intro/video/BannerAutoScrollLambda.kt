/*
 * Advances the fragment's banner pager every 5 seconds and wraps from the last item back to the
 * first. It stops once the given scope is no longer active.
 */
package app.intro.video

import kotlinx.coroutines.CoroutineScope
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class BannerAutoScrollLambda(private val fragment: PremiumFragmentV8) {
    suspend operator fun invoke (scope: CoroutineScope) {
        if (!scope.isActive) return
        var bannerSize = (fragment.binding.banners.adapter?.itemCount ?: 0)
        delay(5000)
        while (true) {
            // With 3 banners, item 2 gives 3 > 2 and jumps to 0, while item 1 moves to 2. With no
            // adapter the size is 0, so it keeps setting 0.
            if (fragment.binding.banners.currentItem + 1 > bannerSize - 1) {
                fragment.binding.banners.currentItem = 0
            } else {
                fragment.binding.banners.setCurrentItem(fragment.binding.banners.currentItem + 1)
            }
            if (!scope.isActive) return
            // Re-read on each cycle, so banners added later join the rotation.
            bannerSize = (fragment.binding.banners.adapter?.itemCount ?: 0)
            delay(5000)
        }
    
    }
}
