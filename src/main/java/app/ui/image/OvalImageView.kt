/*
 * Abstract image view clipped to a round outline of shape type 0. init prepares a filled
 * anti-aliased paint, defaults the scale type to center crop, installs the outline provider and
 * enables clipping. onDraw is final: it draws the image normally at runtime and draws a filled
 * oval only in the layout editor.
 */
package app.ui.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.styleable.ViewAttrIds
import app.theme3.ThemeUtils
import app.ui.outline2.RoundOutlineProvider

abstract class OvalImageView(
    ctx: Context,
    set: AttributeSet?,
) : AppCompatImageView(ThemeUtils.wrapWithTheme(0, ctx), set, 0) {
    val paint: Paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = -12303292
        // The typed array is recycled right after its single read so it can be reused.
        context.theme.obtainStyledAttributes(set, ViewAttrIds.idAttr, 0, 0).also { typedArray ->
            // Falls back to center crop when the attribute at index 0 is not set
            if (typedArray.getInt(0, -1) == -1) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            typedArray.recycle()
        }
        outlineProvider = RoundOutlineProvider(shapeType = 0, cornerRadius = 0f)
        clipToOutline = true
    }

    final override fun onDraw(canvas: Canvas) {
        if (!isInEditMode) {
            super.onDraw(canvas)
            return
        }
        // Edit-mode drawing needs outlineProvider to still be a RoundOutlineProvider, or this cast
        // throws.
        val outlineProvider = outlineProvider as RoundOutlineProvider
        canvas.drawOval(
            outlineProvider.left.toFloat(),
            outlineProvider.top.toFloat(),
            outlineProvider.right.toFloat(),
            outlineProvider.bottom.toFloat(),
            paint
        )
    }
}
