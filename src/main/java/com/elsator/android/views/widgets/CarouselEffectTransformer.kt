/*
 * Page transformer that shrinks ViewPager pages and pulls them toward the center based on their
 * horizontal distance from the pager's center. Each call turns that distance into a rate, then
 * sets scale, translation and elevation from it. The pager is cached from the parent of the first
 * page it sees.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CarouselEffectTransformer(context: Context) : ViewPager.PageTransformer {

    private var viewPager: ViewPager? = null
    /**
     * 180dp in pixels; this is the pull at an offsetRate of 1.
     */
    private val maxTranslateOffsetX: Int = dp2px(context, 180f)

    override fun transformPage(page: View, position: Float) {
        if (viewPager == null) {
            // The cast fails if a page's parent is not a ViewPager.
            viewPager = page.parent as ViewPager
        }
        val leftInScreen = page.left - viewPager?.scrollX.nullSafe()
        val centerXInViewPager = leftInScreen + page.measuredWidth / 2
        val offsetX = centerXInViewPager - viewPager?.measuredWidth.nullSafe() / 2
        // Example: pager width 1000 and page center at 1500 give offsetX 500, rate 0.19, scale
        // 0.81, and the page pulled left by 0.19 of the max offset.
        val offsetRate = offsetX * 0.38f / viewPager?.measuredWidth.nullSafe()
        val scaleFactor = 1 - abs(offsetRate)
        if (scaleFactor > 0) {
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            page.translationX = -maxTranslateOffsetX * offsetRate
        }
        ViewCompat.setElevation(page, scaleFactor)
    }

    private fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds before truncating; for example, 180dp at density 2.625 gives 473.
        return (dipValue * scale + 0.5f).toInt()
    }


}
