/*
 * Shapes a view's outline as a circle or a rounded rectangle, optionally inset by the view's
 * padding. The bounds are recomputed on every getOutline call and kept in the public left, top,
 * right and bottom fields.
 */
package app.ui.outline2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

// shapeType: 0 = circle, 1 = rounded rectangle
class RoundOutlineProvider(val shapeType: Int, var cornerRadius: Float = 0f, val clipToPadding: Boolean = false) : ViewOutlineProvider() {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null) return
        left = if (clipToPadding) view.paddingLeft else 0
        top = if (clipToPadding) view.paddingTop else 0
        right = view.width - (if (clipToPadding) view.paddingRight else 0)
        bottom = view.height - if (clipToPadding) view.paddingBottom else 0

        when (shapeType) {
            0 -> {
                // The circle is the largest square centred in the box. For a 100x60 view without
                // padding, radius 30 and centre (50,30) give bounds 20,0,80,60. Integer division
                // drops odd pixels.
                val radius = Math.min(right - left, bottom - top) / 2
                val cx = (right + left) / 2
                val cy = (bottom + top) / 2
                left = cx - radius
                top = cy - radius
                right = cx + radius
                bottom = cy + radius
            }
            1 -> {
                outline?.setRoundRect(left, top, right, bottom, cornerRadius)
                return
            }
        }

        if (outline != null) {
            when (shapeType) {
                0 -> outline.setOval(left, top, right, bottom)
                else -> {}
            }
        }
    }
}
