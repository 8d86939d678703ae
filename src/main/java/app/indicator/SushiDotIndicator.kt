/*
 * Draws page indicators as plain circles for unselected pages and, for the selected page, a
 * bordered rounded pill with an inner fill. The selected, unselected and border colours all
 * resolve the same translucent grey and fall back to a grey resource. Every shape is shifted by
 * fixed raw-pixel offsets from the x passed in by the base class.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.alert.data.ColorData
import app.snippet2.dpToPx
import app.snippet2.dpToPxFloat
import app.snippet2.resolveColorOrNull
import app.theme3.ThemeUtils
import com.elsator.android.R
import com.zomato.ui.atomiclib.data.overflowindicator.BaseIndicatorProvider
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

internal class SushiDotIndicator(weakReference: WeakReference<Context>) : BaseIndicatorProvider(weakReference) {

    private val activeColor: Int = weakReference.get()?.resolveColorOrNull(
        ColorData("grey", "400", transparency = 0.2)
    ) ?: ThemeUtils.getColorSafe(weakReference.get(), R.color.sushi_grey_300)

    private val inactiveColor: Int = weakReference.get()?.resolveColorOrNull(
        ColorData("grey", "400", transparency = 0.2)
    ) ?: ThemeUtils.getColorSafe(weakReference.get(), R.color.sushi_grey_300)

    /**
     * shouldAnimateSelectedState returns this value, and drawShape checks it for the selected dot.
     */
    private val filled: Boolean = true
    /**
     * White fill for the pill's inner bar. borderPaint is inherited from the base class.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ThemeUtils.getColorSafe(weakReference.get(), R.color.sushi_white)
    }
    private val borderColor: Int = weakReference.get()?.resolveColorOrNull(
        ColorData("grey", "400", transparency = 0.2)
    ) ?: ThemeUtils.getColorSafe(weakReference.get(), R.color.sushi_grey_300)

    override fun getDefaultColor(): Int {
        return inactiveColor
    }

    override fun shouldAnimateSelectedState() = filled

    override fun getSelectedColor(): Int {
        return activeColor
    }

    override fun getStartOffset(childIndex: Int): Float {
        return childIndex + indicatorMaxSize.toFloat() / 2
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
        // State 4 is the selected indicator
        if (state == 4) {
            val paint = paint
            val borderPaint = borderPaint
            if (filled) {
                val radius = 8f.dpToPxFloat()
                val width = 18f.dpToPx()

                // The outer track's left edge is at x - index + 60 raw px. It is 16px tall and
                // centred on y, 18dp wide, with 8dp corners, so with x 100 and index 4 it starts
                // at 156.
                canvas?.drawRoundRect(x - index + 4f + 56f, y - 16f / 2, x - index + 4f + 56f + width, y - 16f / 2 + 16f, radius, radius, borderPaint)
                val fillWidth = width * 0f
                // The inner fill sits 2px inside the track. Its right edge is clamped to no less
                // than its own left edge and no more than the track's right edge minus 2.
                canvas?.drawRoundRect(
                    x - index + 4f + 56f + 2,
                    y - 16f / 2 + 2,
                    min(x - index + 4f + 56f + width - 2, max(x - index + 4f + 56f + 2, x - index + 4f + 56f + fillWidth)),
                    y - 16f / 2 + 16f - 2,
                    radius - 2f,
                    radius - 2f,
                    paint
                )
            }
            else {

                val radius = 8f
                canvas?.drawCircle(indicatorMaxSize.toFloat() / 2 + x - index + 56f, y, radius, borderPaint)
                canvas?.drawCircle(indicatorMaxSize.toFloat() / 2 + x - index + 56f, y, 6f, paint)
            }

        } else {
            // Unselected dots use a fixed 8px radius with the same 56px shift, so the size map
            // does not set their radius.
            canvas?.drawCircle(indicatorMaxSize.toFloat() / 2 + x - index + 56f, y, 8f, defaultPaint)
        }
    }

    override fun getSelectedStateBorderColor(): Int {
        return borderColor
    }

    override fun getDefaultSpacing() = 0f.dpToPx()

    override fun getDefaultSizeMap() = mapOf(4 to 12f.dpToPx(), 3 to 6f.dpToPx(), 2 to 6f.dpToPx(), 1 to 6f.dpToPx())
}
