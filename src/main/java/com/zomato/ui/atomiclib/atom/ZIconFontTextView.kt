/*
 * A text view for icon glyphs, deprecated in favour of StaticIconView. Construction reads two
 * flags from the iconFontTextView attributes: whether to attach a ChatTouchListener and whether to
 * draw a shadow. It also records the starting text colour. Later setTextColor calls update that
 * record, and every shadow change goes through applyShadow.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.chat.actions.ChatTouchListener
import app.theme.AppHelper.getDimensionPixelSize
import app.theme4.PagerIndicatorStyleable
import app.ui2.BaseTextView
import com.elsator.android.R

@Deprecated("use StaticIconView which is more efficient", ReplaceWith("StaticIconView"))
class ZIconFontTextView @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        defStyle: Int = defaultValue) : BaseTextView(context, attrs, R.attr.sushiIconAppearance) {

    /**
     * The setter is private, so code outside the class changes this only through
     * setShadowOnIconfont, which also redraws the shadow.
     */
    var shadowOnIconFont = false
        private set
    private var currentTextColor = 0

    /** The colour last set through setTextColor; ChatTouchListener's pressed look returns to it. */
    val defaultTextColor: Int get() = currentTextColor

    init {
        val arr = context.obtainStyledAttributes(attrs, PagerIndicatorStyleable.iconFontTextView)
        val isAcceptTouchListener = arr.getBoolean(0, false)
        shadowOnIconFont = arr.getBoolean(1, false)
        arr.recycle()

        paintFlags = paintFlags or Paint.ANTI_ALIAS_FLAG
        // Needed because the field initialiser resets currentTextColor to 0 after the super
        // constructor runs. This line captures the colour that XML or the theme applied.
        currentTextColor = getCurrentTextColor()
        if (isAcceptTouchListener) {
            try {
                // If creating or attaching the listener throws, the exception is swallowed and the
                // view has no touch listener.
                setOnTouchListener(ChatTouchListener(this, 2))
            } catch (e: Exception) {
            }
        }
        applyShadow()
    }

    fun applyShadow() {
        try {
            if (shadowOnIconFont) {
                // Both branches use the same radius and offsets. Turning the shadow off only swaps
                // in a transparent colour, so the shadow layer is never removed.
                setShadowLayer(
                        getDimensionPixelSize(R.dimen.icon_font_shadow_radius, context).toFloat(),
                        getDimensionPixelSize(R.dimen.icon_font_shadow_dx, context).toFloat(),
                        getDimensionPixelSize(R.dimen.icon_font_shadow_dy, context).toFloat(),
                        ContextCompat.getColor(context, R.color.text_shadow)
                )
            } else {
                setShadowLayer(
                        getDimensionPixelSize(R.dimen.icon_font_shadow_radius, context).toFloat(),
                        getDimensionPixelSize(R.dimen.icon_font_shadow_dx, context).toFloat(),
                        getDimensionPixelSize(R.dimen.icon_font_shadow_dy, context).toFloat(),
                        ContextCompat.getColor(context, R.color.color_transparent)
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every colour set here also becomes defaultTextColor.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        currentTextColor = color
    }

    fun setShadowOnIconfont(shadowOnIconfont: Boolean) {
        this.shadowOnIconFont = shadowOnIconfont
        applyShadow()
    }

    companion object {
        /**
         * Default for defStyle when the caller passes none.
         */
        const val defaultValue = 0
    }
}
