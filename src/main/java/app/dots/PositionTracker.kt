/*
 * Turns a pager scroll position into the worm's x and width and passes them to
 * animateToFinalPosition on m and n. Only a WormTracker may call updatePosition, because it casts
 * this to one.
 */
package app.dots

import android.view.ViewGroup

abstract class PositionTracker {
    var selectedPosition = 0
    var nextPosition = 0

    fun updatePosition(positionOffset: Float, position: Int) {
        var offset = position + positionOffset
        val indicator = (this as WormTracker).indicator
        val dots = indicator.dots
        val max = (dots.size - 1).toFloat()

        // Stay just below the last dot so that a next dot exists
        if (offset == max) {
            offset -= 0.0001f
        }

        val leftDot = offset.toInt()
        val rightDot = leftDot + 1
        // With one dot, offset 0 becomes -0.0001, leftDot 0 and rightDot 1, which exceeds max 0,
        // so nothing moves.
        if (rightDot > max || leftDot == -1) {
            return
        }

        val realOffset = offset % 1
        val leftDotX: Float = (dots[leftDot].parent as ViewGroup).left.toFloat()
        val rightDotX: Float = (dots[if (rightDot == -1) leftDot else rightDot].parent as ViewGroup).left.toFloat()
        var width: Float
        var x: Float
        // For position 2 and offset 0.5, leftDot is 2 and realOffset is 0.5, so the worm starts at
        // dot 2 and stretches over the gap to dot 3; up to 0.1 it sits on the left dot, above 0.9
        // on the right one.
        if (realOffset in 0f..0.1f) {
            x = leftDotX
            width = indicator.dotsSize
        } else if (realOffset in 0.1f..0.9f) {
            x = leftDotX
            val diff = rightDotX - leftDotX
            width = indicator.dotsSize + diff
        } else {
            x = rightDotX
            width = indicator.dotsSize
        }

        indicator.m?.animateToFinalPosition(x)
        indicator.n?.animateToFinalPosition(width)

        // Walk the dots passed over since the previous update; no per-dot work is done
        if (selectedPosition != -1) {
            if (leftDot > selectedPosition) {
                for (i in selectedPosition until leftDot) {
                }
            }
            if (rightDot < nextPosition) {
                for (i in leftDot + 2..nextPosition) {
                }
            }
        }
        selectedPosition = leftDot
        nextPosition = rightDot
    }
}
