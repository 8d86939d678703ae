package utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to an outline whose two top corners are rounded by radius (px). */
fun setTopCornerRadius(view: View?, radius: Float) {
    view ?: return
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height + radius.toInt(), radius)
        }
    }
    view.clipToOutline = true
}

/** Clips the view to an outline whose two bottom corners are rounded by radius (px). */
fun setBottomCornerRadius(view: View?, radius: Float) {
    view ?: return
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, -radius.toInt(), v.width, v.height, radius)
        }
    }
    view.clipToOutline = true
}
