/*
 * Abstract image view clipped to a round outline of shape type 1, with the radius stored inside
 * its RoundOutlineProvider. init installs the provider, copies a positive radius from the margin
 * attributes, then defaults the scale type to center crop. The cornerRadius property reads and
 * writes that provider. onDraw is final: in the layout editor, or when the normal draw throws, it
 * paints a filled rounded rectangle with the paint instead of the image.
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
import app.ui.outline.OutlineProviderHolder
import app.ui.outline2.RoundOutlineProvider

abstract class RoundedImageView(
    ctx: Context,
    set: AttributeSet?,
) : AppCompatImageView(ThemeUtils.wrapWithTheme(0, ctx), set, 0),
    OutlineProviderHolder {
    val paint: Paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = -7829368
        context.theme.obtainStyledAttributes(set, ViewAttrIds.marginAttrs, 0, 0).let { typedArray ->
            outlineProvider =
                RoundOutlineProvider(
                    1,
                    0.0f,
                    true
                )
            // Only index 1 sets the radius; a value of 0 or a missing attribute leaves the
            // provider at 0f. For example, a 12px value becomes cornerRadius 12 through the
            // setter, which updates the provider installed just above.
            val dimension = typedArray.getDimension(1, 0.0f)
            typedArray.getDimension(4, 0.0f)
            typedArray.getDimension(5, 0.0f)
            typedArray.getDimension(3, 0.0f)
            if (dimension > 0) {
                cornerRadius = dimension
            }
            typedArray.recycle()
        }
        context.theme.obtainStyledAttributes(set, ViewAttrIds.idAttr, 0, 0).also { typedArray2 ->
            // Falls back to center crop when the attribute at index 0 is not set
            if (typedArray2.getInt(0, -1) == -1) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            typedArray2.recycle()
        }
    }

    /**
     * The getter falls back to 0f when the outline provider is not a RoundOutlineProvider. The
     * setter edits an existing provider in place, or else installs a new shape-type-1 provider,
     * and in both cases re-enables clipToOutline.
     */
    open var cornerRadius: Float
        get() =
            (outlineProvider as? RoundOutlineProvider)
                ?.cornerRadius
                ?: 0.0f
        set(b1) {
            val outlineProvider = outlineProvider as? RoundOutlineProvider
            if (outlineProvider != null) {
                outlineProvider.cornerRadius = b1
            } else {
                this.outlineProvider = RoundOutlineProvider(shapeType = 1, cornerRadius = b1)
            }
            clipToOutline = true
        }

    final override fun onDraw(canvas: Canvas) {
        if (isInEditMode) {
            val outlineProvider = outlineProvider as RoundOutlineProvider
            canvas.drawRoundRect(
                outlineProvider.left.toFloat(),
                outlineProvider.top.toFloat(),
                outlineProvider.right.toFloat(),
                outlineProvider.bottom.toFloat(),
                cornerRadius,
                cornerRadius,
                paint
            )
        } else {
            // A RuntimeException from the normal draw is caught so the view still shows a filled
            // rounded rectangle, using the same bounds and radius as in edit mode.
            try {
                super.onDraw(canvas)
                return
            } catch (e: RuntimeException) {
                val outlineProvider2 = outlineProvider as RoundOutlineProvider
                canvas.drawRoundRect(
                    outlineProvider2.left.toFloat(),
                    outlineProvider2.top.toFloat(),
                    outlineProvider2.right.toFloat(),
                    outlineProvider2.bottom.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    paint
                )
            }
        }
    }
}
