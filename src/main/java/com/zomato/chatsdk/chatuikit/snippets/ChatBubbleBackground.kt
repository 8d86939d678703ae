package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import app.chat.ui3.BubbleLayout

/**
 * The bubble behind a chat message's content. When the bubble drawable is set as its background
 * (BaseBubbleView.applyBubbleBackground) that drawable shows; without one the view paints the
 * bubble itself: a rounded rectangle in [bgColor] with a [shadowColor] shadow and, when [isTailed],
 * a square corner at the top of the [tailBubbleDirectionType] side (Gravity.START or Gravity.END).
 */
class ChatBubbleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BubbleLayout(context, attrs) {

    var isTailed: Boolean = false
    var tailBubbleDirectionType: Int = Gravity.START
    var bgColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }
    var shadowColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    private val radius = 12f * resources.displayMetrics.density
    private val shadowRadius = 2f * resources.displayMetrics.density

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        if (background == null && bgColor != Color.TRANSPARENT) {
            rect.set(shadowRadius, 0f, width - shadowRadius, height - shadowRadius)
            val start = if (isTailed && tailBubbleDirectionType == Gravity.START) 0f else radius
            val end = if (isTailed && tailBubbleDirectionType == Gravity.END) 0f else radius
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val topLeft = if (rtl) end else start
            val topRight = if (rtl) start else end
            path.reset()
            path.addRoundRect(
                rect,
                floatArrayOf(topLeft, topLeft, topRight, topRight, radius, radius, radius, radius),
                Path.Direction.CW
            )
            paint.color = bgColor
            paint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, shadowColor)
            canvas.drawPath(path, paint)
        }
        super.onDraw(canvas)
    }
}
