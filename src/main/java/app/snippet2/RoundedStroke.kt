package app.snippet2

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Sets a rectangle background filled with [fillColor], with per-corner [radii] (the 8 values
 * GradientDrawable.setCornerRadii takes) and a [strokeWidth] px border in [strokeColor].
 */
fun View.applyRoundedStroke(fillColor: Int, radii: FloatArray, strokeColor: Int, strokeWidth: Int) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fillColor)
        cornerRadii = radii
        setStroke(strokeWidth, strokeColor)
    }
}
