/*
 * Moves each page of the banner's ViewPager2 against its scroll position by a fixed pixel distance
 * per page of offset. The sign and the axis follow the pager's orientation and layout direction.
 * The two type branches run the same code, so type does not change the result.
 */
package app.adapters

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AppUtils2
import app.viewbinding.HomeSeriesBannerBinding

class PageOffsetTransformer(
    private val binding: HomeSeriesBannerBinding,
    val type: Int
) :
    ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when (type) {
            0 -> {
                // The step is dpToPx(70) plus twice dpToPx(68), which is 206 dp in pixels. At
                // position 1 the page moves by -206 dp, at 0 it does not move, and at -0.5 it
                // moves by +103 dp.
                val translation: Float =
                    -(AppUtils2.dpToPx(70) + AppUtils2.dpToPx(68) * 2) * position
                Log.d("transformerOffset", "${translation}, $position")

                with(binding) {
                    if (bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        // In right-to-left layouts, horizontal positions run the other way.
                        // Flipping the sign keeps the shift in the same direction relative to the
                        // current page.
                        if (ViewCompat.getLayoutDirection(bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                            page.translationX = -translation
                        } else {
                            page.translationX = translation
                        }
                    } else {
                        // Vertical pagers apply the same offset on the Y axis, with no direction
                        // flip.
                        page.translationY = translation
                    }
                }
            }
            else -> {
                val translation: Float =
                    -(AppUtils2.dpToPx(70) + AppUtils2.dpToPx(68) * 2) * position
                Log.d("transformerOffset", "${translation}, $position")

                with(binding) {
                    if (bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        if (ViewCompat.getLayoutDirection(bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                            page.translationX = -translation
                        } else {
                            page.translationX = translation
                        }
                    } else {
                        page.translationY = translation
                    }
                }
            }
        }
    }
}
