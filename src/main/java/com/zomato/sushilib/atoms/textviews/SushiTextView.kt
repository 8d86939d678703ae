package com.zomato.sushilib.atoms.textviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import sushi.tags.DrawableColorProvider

/**
 * The design library's base text view that ZTextView and TagTextView extend: it takes a default
 * style (used when the theme gives none for defStyleAttr), and sets the font family and the font
 * weight by name and number; its start and end icons are drawn by DrawableColorProvider.
 */
open class SushiTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatTextView(ctx, attrs, defStyleAttr), DrawableColorProvider {

    init {
        if (defStyleRes != 0 && (defStyleAttr == 0 || !ctx.theme.resolveAttribute(defStyleAttr, TypedValue(), true))) {
            setTextAppearance(defStyleRes)
        }
    }

    // Icon sizes for the start and end text drawables; null sizes them from the text.
    override val startDrawableColor: Int? = null

    override val endDrawableColor: Int? = null

    /** Line limits a subclass may take from its data; null leaves the view's own. */
    open fun getTopLimit(): Int? = null

    open fun getBottomLimit(): Int? = null

    /** The weight (100..1000) of the current typeface; 400 is regular, 700 bold. */
    var textFontWeight: Int = 400
        @JvmName("setTextFontWeightValue")
        set(value) {
            field = value.coerceIn(1, 1000)
            applyFont(typeface)
        }

    fun setTextFontWeight(weight: Int) {
        textFontWeight = weight
    }

    /** Tints the compound drawables (start and end icons) with [color]. */
    fun setCompoundDrawableColor(@ColorInt color: Int) {
        compoundDrawableTintList = ColorStateList.valueOf(color)
    }

    fun setTextFontFamily(fontFamily: String?) {
        applyFont(Typeface.create(fontFamily, typeface?.style ?: Typeface.NORMAL))
    }

    private fun applyFont(base: Typeface?) {
        val family = base ?: Typeface.DEFAULT
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(family, textFontWeight, family.isItalic)
        } else {
            Typeface.create(family, if (textFontWeight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
