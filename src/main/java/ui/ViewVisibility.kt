/*
 * Reports what percentage of a view's measured height or width is visible and not clipped, and
 * returns 0 when no part of the view is visible.
 */
package ui

import android.graphics.Rect
import android.view.View

object ViewVisibility {

    fun visibleHeightPercent(view: View): Double {
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        val height = rect.height().toDouble()
        val measuredHeight = view.measuredHeight

        // Example: 50 visible px of a 200 px measured height gives 25.0. Because the division is
        // done in Double, a zero measured size gives NaN or Infinity.
        val percent = (height / measuredHeight) * 100
        return if (isVisible) percent else 0.0
    }

    fun visibleWidthPercent(view: View): Double {
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        val width = rect.width().toDouble()
        val measuredWidth = view.measuredWidth

        val percent = (width / measuredWidth) * 100
        return if (isVisible) percent else 0.0
    }
}
