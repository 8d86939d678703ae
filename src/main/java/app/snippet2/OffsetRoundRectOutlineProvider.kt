/*
 * A rounded-rect outline whose top edge sits radius + inset above the view. For example, width
 * 200, height 100, radius 16 and inset 4 give (4, -20, 196, 96).
 */
package app.snippet2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class OffsetRoundRectOutlineProvider(
    private val inset: Int,
    private val radius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val cornerTop = -radius.toInt() - inset
        val cornerBottom = view.height - inset
        outline.setRoundRect(inset, cornerTop, view.width - inset, cornerBottom, radius)
    }
}
