/*
 * An oval image view that can force a ratio of width to height after normal measuring. An
 * aspectRatio of -1 leaves the measured size unchanged.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import app.ui.image.OvalImageView

class ZCircularImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : OvalImageView(context, attrs) {
    var aspectRatio = -1f
        set(value) {
            field = value
            // Remeasures the view so the new ratio takes effect.
            requestLayout()
        }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = measuredWidth
        var height = measuredHeight
        if (aspectRatio != -1f) {
            if (width == 0 && height == 0) {
                return
            }

            // Width wins when it is known. For example, width 200 with ratio 2 gives height 100,
            // and width 0 with height 90 gives width 180.
            if (width > 0) {
                height = (width / aspectRatio).toInt()
            } else {
                width = (height * aspectRatio).toInt()
            }
            setMeasuredDimension(width, height)
        }
    }
}
