/*
 * A rounded-rect outline whose bottom edge lies radius - inset below the view. For example, height
 * 100, radius 16 and inset 4 give a bottom of 112, with the other sides inset by 4.
 */
package app.snippet2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class HeightRoundRectOutlineProvider(
    private val inset: Int,
    private val radius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val cornerBottom = view.height.toFloat() + radius - inset
        outline.setRoundRect(
            inset, inset,
            view.width - inset, cornerBottom.toInt(),
            radius
        )
    }
}
