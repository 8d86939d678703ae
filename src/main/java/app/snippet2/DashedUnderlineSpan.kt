/*
 * Draws text through a replacement span and strokes a dashed line mOffsetY below the text's
 * baseline. The line's length comes from config.dashLength, which draw sets once to the text's
 * width.
 */
package app.snippet2

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

class DashedUnderlineSpan(
    mSpan: String,
    dashedUnderlineConfig: DashedUnderlineConfig
) : ReplacementSpan() {
    private val config: DashedUnderlineConfig
    private val linePaint: Paint
    private var measured: Boolean = false

    init {
        config = dashedUnderlineConfig
        linePaint = Paint().apply {
            color = config.color
            style = Paint.Style.STROKE
            // Both dash intervals use config.dashGap, so dashes and gaps are equal in length.
            pathEffect = DashPathEffect(floatArrayOf(config.dashGap, config.dashGap), 0f)
            strokeWidth = config.strokeWidth
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Leaves fm untouched, so the line's font metrics stay as they are.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textPaint = config.textPaint ?: paint
        textPaint.run {
            // Sets the color on that paint object itself, so when config.textPaint is null, the
            // caller's paint keeps this color.
            config.mTextColor?.let { color = it }
        }
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), textPaint)
        // The underline length is taken from the text width on the first draw only.
        if (!measured) {
            // Writes into the config, so any other span sharing that instance sees this length.
            config.dashLength = textPaint.measureText(
                text?.subSequence(start, end)?.toString() ?: ""
            )
            measured = true
        }
        val path = Path()
        path.moveTo(x, y.toFloat() + config.mOffsetY)
        path.lineTo(x + config.dashLength, y.toFloat() + config.mOffsetY)
        canvas.drawPath(path, linePaint)
    }
}
