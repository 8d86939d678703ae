package app.chat.ui3

import android.view.View
import app.snippet2.setRoundedBackgroundWithStroke
import app.theme.AppHelper
import com.elsator.android.R

/**
 * Gives the view a rounded background in [fillColor] with the radius of the dimen
 * [cornerRadiusRes]; a [strokeColor] adds a border of the standard stroke width. A null view is
 * left alone.
 */
fun View?.applyCornerRadius(fillColor: Int, cornerRadiusRes: Int = R.dimen.size_12, strokeColor: Int? = null) {
    this ?: return
    val radius = AppHelper.getDimensionPixelOffset(cornerRadiusRes).toFloat()
    val strokeWidth = if (strokeColor != null) AppHelper.getDimensionPixelOffset(R.dimen.border_stroke_width) else 0
    setRoundedBackgroundWithStroke(this, fillColor, radius, strokeColor ?: fillColor, strokeWidth)
}
