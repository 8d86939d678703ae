package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

/**
 * Lays its children out in a row that wraps onto new lines when the width runs out (tags, chips,
 * buttons). The flow itself is the flexbox library's FlexboxLayout.
 */
open class FlowLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(ctx, attrs) {

    init {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
    }

    /** Places the rows at the start, centre or end, as [gravity]'s horizontal part says. */
    fun setGravity(gravity: Int) {
        justifyContent = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> JustifyContent.CENTER
            Gravity.RIGHT -> JustifyContent.FLEX_END
            else -> JustifyContent.FLEX_START
        }
    }

    class LayoutParams(width: Int, height: Int) : FlexboxLayout.LayoutParams(width, height)
}
