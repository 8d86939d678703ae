/*
 * An outline whose left and top edges move radius + inset outward; radius is the first constructor
 * argument here. A 200x100 view with radius 16 and inset 4 gives (-20, -20, 196, 96).
 */
package app.snippet2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ShrinkRoundRectOutlineProvider(
    private val radius: Float,
    private val inset: Int
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val offset = -radius.toInt() - inset
        outline.setRoundRect(offset, offset, view.width - inset, view.height - inset, radius)
    }
}
