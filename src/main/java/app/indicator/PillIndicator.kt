/*
 * Draws page indicators as rounded bars on top of the dot provider. The selected bar is widest,
 * and bars shrink through states 3 to 1. The height is twice the given size plus the bar height.
 * All pending handler callbacks and messages are removed before every draw.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import com.elsator.android.R
import com.zomato.ui.atomiclib.data.overflowindicator.DotIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import app.snippet2.dpToPx
import java.lang.ref.WeakReference

internal class PillIndicator(
    private val indicatorView: OverflowPagerIndicatorV2?,
    weakReference: WeakReference<Context>
) : DotIndicatorProvider(weakReference) {
    /**
     * Built on first use, so it binds to the looper of the thread that first touches it.
     */
    private val handler by lazy {
        Handler()
    }

    override fun prepareDraw() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun calculateHeight(size: Int): Int {
        return size * 2 + indicatorHeight
    }

    override fun isSelectionRetained(): Boolean {
        return true
    }

    override fun drawShape(
        canvas: Canvas?,
        x: Float,
        y: Float,
        index: Int,
        state: Int?,
        size: Int,
        shouldAnimate: Boolean
    ) {
        // Looked up on every draw. Corners are square when the view, its context or its resources
        // are null.
        val cornerRadius = indicatorView?.context?.resources?.getDimension(R.dimen.sushi_spacing_nano) ?: 0f
        canvas?.drawRoundRect(
            x - index,
            y,
            x - index + size,
            y + indicatorHeight,
            cornerRadius,
            cornerRadius,
            when (state) {
                4 -> selectedPaint
                else -> defaultPaint
            }
        )
    }

    override fun getDefaultSizeMap(): Map<Int, Int> {
        return mapOf(
            4 to 50f.dpToPx(),
            3 to 40f.dpToPx(),
            2 to 6.75f.dpToPx(),
            1 to 3f.dpToPx()
        )
    }
}
