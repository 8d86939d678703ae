package com.elsator.android.views.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transition of the onboarding pager: the page moving in grows from half size and fades in,
 * the page moving out shrinks and fades out.
 */
class ZoomInTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - offset / 2f
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - offset
    }
}
