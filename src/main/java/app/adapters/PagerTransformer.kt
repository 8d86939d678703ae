package app.adapters

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AppUtils2
import app.viewbinding.SeriesV3Binding
import kotlin.math.abs

/**
 * Type 0 expects target to be a SeriesV3Binding. A mismatch throws ClassCastException.
 */
class PagerTransformer(
    val target: Any,
    val type: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when (type) {
            0 -> {
                val binding = target as SeriesV3Binding
                val margin = AppUtils2.dpToPx(70)
                // The shift is 68*2 + 70 = 206 dp (in px) per page of distance, against the
                // direction of position. A page at position 1 moves back by 206 dp.
                val offset = -(AppUtils2.dpToPx(68) * 2 + margin) * position

                // Height scale is 0.99 at the centre, 0.85 at one page away, and keeps shrinking
                // further out (0.71 at position 2).
                page.scaleY = 0.85f + (1 - abs(position)) * 0.14f

                if (binding.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In RTL, pages are laid out mirrored, so the sign is flipped.
                    if (ViewCompat.getLayoutDirection(binding.bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    page.translationY = offset
                }
            }
            // else: the same shift for a carousel (CommonSeriesAdapter.CarouselState, absent); nothing builds a type other than 0.
        }
    }
}
