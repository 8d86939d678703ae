/*
 * Draws a single icon-font glyph as a drawable, sized to fill the bounds' height and centred in
 * them. The nested Builder creates the drawable and sets the theme's icon typeface, centred
 * alignment, anti-aliasing and default text colour on its paint. setIconChar then supplies the
 * text that draw renders. A tint list, when set, makes the drawable stateful and recolours that
 * shared paint on each state change; alpha and colour filter also go straight to the paint.
 */
package app.icon

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.theme3.ThemeUtils
import com.elsator.android.R

class IconDrawable : Drawable() {

    val paint = Paint()
    private var tintList : ColorStateList? = null
    /**
     * -1 means no intrinsic size, so hosts size the drawable from their own bounds.
     */
    var intrinsicSize: Int = -1
    private var iconText: String = ""

    override fun draw(canvas: Canvas) {
        paint.textSize = bounds.height().toFloat()
        val rect = Rect()
        // Example: bounds top 0 and height 48 with text bounds top -30 and bottom 6 give a
        // baseline of 0 + 6 + 36 - 6 = 36, so the glyph spans 6 to 42.
        paint.getTextBounds(iconText,0, iconText.length, rect)
        // Baseline chosen so that the glyph is centred vertically in the bounds
        canvas.drawText(iconText, bounds.left + bounds.width()/2f, bounds.top + (bounds.height() - rect.height())/2f + rect.height() - rect.bottom,paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        tintList = tint
        if (onStateChange(state)) invalidateSelf()
    }

    override fun isStateful(): Boolean {
        return tintList != null
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicSize
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicSize
    }

    override fun onStateChange(state: IntArray): Boolean {
        tintList?.let {
            // The colour falls back to the current paint colour when the tint has no entry for the
            // state.
            paint.color = it.getColorForState(state, paint.color)
            return true
        } ?: run {
            return super.onStateChange(state)
        }
    }

    override fun getOpacity(): Int {
        return when (paint.alpha) {
            255 -> PixelFormat.OPAQUE
            0 -> PixelFormat.TRANSPARENT
            else -> PixelFormat.TRANSLUCENT
        }
    }

    class Builder(context: Context) {
        val icon: IconDrawable = IconDrawable()

        init {
            val iconFont = ThemeUtils.resolveFont(R.attr.fontFamilyIcon,context)
            icon.paint.typeface = iconFont
            icon.paint.textAlign = Paint.Align.CENTER
            icon.paint.isUnderlineText = false
            icon.paint.color = ThemeUtils.resolveColor(R.attr.color_text_default,context)
            icon.paint.isAntiAlias = true
        }

        fun setIconChar(iconChar: String) {
            icon.iconText = iconChar
            icon.invalidateSelf()
        }
    }
}
