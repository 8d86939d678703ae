/*
 * A rounded-rect outline inset equally on all sides; for example, a 200x100 view with inset 4
 * gives (4, 4, 196, 96).
 */
package app.snippet2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class FillRoundRectOutlineProvider(
    private val inset: Int,
    private val radius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val cornerBottom = view.height - inset
        outline.setRoundRect(inset, inset, view.width - inset, cornerBottom, radius)
    }
}
