/*
 * Pushes each frame of a size animation into one dot of an overflow pager indicator and then
 * redraws the indicator.
 */
package app.indicator

import android.animation.ValueAnimator
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2

internal class IndicatorAnimationListener(private val index: Int, private val indicator: OverflowPagerIndicatorV2) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        OverflowPagerIndicatorV2.interpolator
        indicator.indicatorSizes.also {
            // The write is skipped when the size array is too short for index. The animator must
            // produce Int values, or the cast throws.
            if (index < it.size) {
                it[index] = animation.animatedValue as Int
            }
        }
        indicator.invalidate()
    }
}
