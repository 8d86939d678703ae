package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A five-pointed star filled with starColor and outlined with strokeColor. starSize is the star's
 * share of the view's shorter side in percent (100 fills it).
 */
class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var starSize = 100.0
    var iconColor = 0
        private set
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()

    fun setup(starSize: Double, iconColor: Int, starColor: Int, strokeColor: Int, strokeWidth: Float) {
        this.starSize = starSize
        this.iconColor = iconColor
        fillPaint.color = starColor
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val outer = (min(width, height) / 2f - strokePaint.strokeWidth) * (starSize / 100.0).toFloat()
        if (outer <= 0f) return
        val inner = outer * 0.4f
        val cx = width / 2f
        val cy = height / 2f
        path.reset()
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) outer else inner
            val angle = Math.toRadians(-90.0 + i * 36.0)
            val x = cx + r * cos(angle).toFloat()
            val y = cy + r * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, fillPaint)
        if (strokePaint.strokeWidth > 0f) canvas.drawPath(path, strokePaint)
    }
}
