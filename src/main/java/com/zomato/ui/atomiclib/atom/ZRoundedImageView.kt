/*
 * A rounded image view that can force a ratio of width to height. The ratio is read at inflation
 * from the first roundedImageView attribute, and -1, the default, leaves the measured size alone.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import app.theme4.PagerIndicatorStyleable
import app.ui.image.RoundedImageView

open class ZRoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundedImageView(context, attrs) {

    var aspectRatio = -1f
        set(value) {
            field = value
            requestLayout()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                PagerIndicatorStyleable.roundedImageView, 0, 0
        )
        aspectRatio = typedArray.getFloat(0, -1f)
        typedArray.recycle()
    }

    /**
     * Marked final, so subclasses cannot change how the ratio is applied.
     */
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = measuredWidth
        var height = measuredHeight

        if (aspectRatio != -1f) {
            // A 0×0 measurement stays as it is, because there is no side to scale from.
            if (width == 0 && height == 0) return

            // For example, ratio 1.5 turns width 300 into height 200, or, when width is 0, height
            // 120 into width 180.
            if (width > 0) {
                height = (width / aspectRatio).toInt()
            } else {
                width = (height * aspectRatio).toInt()
            }
            setMeasuredDimension(width, height)
        }
    }
}
