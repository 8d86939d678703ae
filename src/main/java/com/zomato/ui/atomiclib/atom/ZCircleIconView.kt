/*
 * A circular icon view. At construction it installs the rounded icon background and sets its
 * stroke colour from the circleIconTextStyle theme attribute, or from sushi_grey_200 when no
 * colour resolves. applyStrokeAndFill later recolours that same background in code.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import app.styleable.ViewAttrIds
import app.widget.StrokeBackgroundView
import com.elsator.android.R

class ZCircleIconView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) :
    StrokeBackgroundView(ctx, set, R.attr.circleIconTextStyle) {

    init {
        background = ContextCompat.getDrawable(context, R.drawable.sushi_rounded_icon_bg)

        val typedArray =
            context.theme.obtainStyledAttributes(set, ViewAttrIds.singleAttr, R.attr.circleIconTextStyle, 0)

        // Index 0 is the only entry of ViewAttrIds.singleAttr. A state list is preferred so that
        // state-dependent stroke colours keep working.
        val strokeColors = typedArray.getColorStateList(0)

        if (strokeColors != null) {
            setStrokeColor(strokeColors)
        } else {
            setStrokeColor(ColorStateList.valueOf(
                typedArray.getColor(
                    0,
                    ContextCompat.getColor(context, R.color.sushi_grey_200)
                )
            ))
        }

        // The typed array must not be read after it is recycled, so all reads come before this
        // line.
        typedArray.recycle()
    }

    /**
     * The default fill of 0 is a fully transparent colour, and the stroke width defaults to the
     * small stroke dimension.
     */
    fun applyStrokeAndFill(
        @ColorInt fillColor: Int = 0,
        @ColorInt strokeColor: Int,
        @Px strokeWidth: Int = resources.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
    ) {
        // Mutating first keeps the new stroke and fill off other views that share the same
        // drawable resource.
        background.mutate()
        // This cast throws ClassCastException if the background has been replaced with something
        // other than a GradientDrawable.
        val drawable = background as GradientDrawable
        drawable.setStroke(strokeWidth, ColorStateList.valueOf(strokeColor))
        drawable.setColor(fillColor)
    }
}
