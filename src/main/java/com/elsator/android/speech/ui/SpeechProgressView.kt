package com.elsator.android.speech.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Five rounded bars that rise with the voice level while listening and settle back to short
 * idle bars when speech ends.
 */
class SpeechProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barWidth = 6 * density
    private val barSpacing = 4 * density
    private val idleHeight = 8 * density
    private val maxHeight = 40 * density
    private val colors = intArrayOf(0xFF3C9BED.toInt(), 0xFFDB4437.toInt(), 0xFFF4B400.toInt(), 0xFF0F9D58.toInt(), 0xFF3C9BED.toInt())
    private val weights = floatArrayOf(0.6f, 0.9f, 1f, 0.8f, 0.5f)
    private val heights = FloatArray(BARS) { idleHeight }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** Sets the bars from a voice level in the recognizer's dB scale (about -2 to 10). */
    fun onRmsChangedV1(level: Float) {
        val fraction = ((level + 2f) / 12f).coerceIn(0f, 1f)
        for (i in 0 until BARS) {
            heights[i] = idleHeight + (maxHeight - idleHeight) * fraction * weights[i]
        }
        invalidate()
    }

    fun onEndOfSpeech() {
        heights.fill(idleHeight)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (BARS * barWidth + (BARS - 1) * barSpacing).toInt() + paddingLeft + paddingRight
        val height = maxHeight.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = BARS * barWidth + (BARS - 1) * barSpacing
        var left = (width - total) / 2f
        val centerY = height / 2f
        for (i in 0 until BARS) {
            paint.color = colors[i]
            rect.set(left, centerY - heights[i] / 2, left + barWidth, centerY + heights[i] / 2)
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
            left += barWidth + barSpacing
        }
    }

    companion object {
        private const val BARS = 5
    }
}
