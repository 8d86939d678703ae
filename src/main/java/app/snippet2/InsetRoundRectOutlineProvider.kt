/*
 * An outline whose top and right edges extend past the view. For example, width 200, height 100,
 * radius 16 and inset 4 give (4, -20, 212, 96).
 */
package app.snippet2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class InsetRoundRectOutlineProvider(
    private val inset: Int,
    private val radius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val expandedWidth = view.width + radius.toInt()
        outline.setRoundRect(inset, -radius.toInt() - inset, expandedWidth - inset, view.height - inset, radius)
    }
}
