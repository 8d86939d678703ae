package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A small filled triangle pointing up (a separator's notch or a bubble's arrow), drawn in one colour
 * and moved right by its left offset.
 */
class ZTriangle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private var leftOffset = 0

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** The triangle's left edge in px from the view's start; null keeps it at the start. */
    fun setTriangleOffsets(leftOffset: Int?) {
        this.leftOffset = leftOffset ?: 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = (12 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(leftOffset + side * 2, widthMeasureSpec),
            resolveSize(side, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val left = leftOffset.toFloat()
        path.reset()
        path.moveTo(left, h)
        path.lineTo(left + h, 0f)
        path.lineTo(left + 2 * h, h)
        path.close()
        canvas.drawPath(path, paint)
    }
}
