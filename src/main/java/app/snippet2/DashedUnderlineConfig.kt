/*
 * Settings for DashedUnderlineSpan; dashLength is a var because the span overwrites it when it
 * first draws.
 */
package app.snippet2

import android.graphics.Paint

data class DashedUnderlineConfig(
    val color: Int,
    var dashLength: Float,
    val mOffsetY: Float,
    val strokeWidth: Float,
    val dashGap: Float,
    val textPaint: Paint? = null,
    val mTextColor: Int? = null
)
