package app.chat.ui3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.theme.AppHelper

/**
 * Abstract base layout for chat bubbles.
 * Caps the bubble width at the screen width when full width is enabled,
 * otherwise at 75% of the screen width.
 */
abstract class BubbleLayout(
    val ctx: Context,
    attrs: AttributeSet?
) : LinearLayout(ctx, attrs, 0, 0) {

    fun getMaxBubbleWidth(isFullWidth: Boolean=false): Int {
        if(isFullWidth)
            return ctx.getScreenWidth()
        return (ctx.getScreenWidth() * 0.75f).toInt()
    }

    /**
     * This only narrows. A width above the cap is replaced while keeping the original mode. With
     * chat V2 the cap is the full screen, otherwise 75%, so 1080 px gives 810 px.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val isFullWidth = AppHelper.analyticsTracker?.isChatV2Enabled()?: false
        val maxWidth = getMaxBubbleWidth(isFullWidth)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        if (width > maxWidth) {
            val newWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec))
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
