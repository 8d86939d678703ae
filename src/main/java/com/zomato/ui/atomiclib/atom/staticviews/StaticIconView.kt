package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.elsator.android.R
import app.theme3.ThemeUtils

/**
 * Text view that draws its glyphs in an icon font.
 */
class StaticIconView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null
) : StaticTextView(ctx, set, 0) {
    init {
        // Use the theme's icon font unless it is missing or the default typeface; otherwise fall back to the bundled icon font.
        val iconFontTypeFace: Typeface? =
            ThemeUtils.resolveFont(R.attr.fontFamilyIcon, context)?.takeIf { it != Typeface.DEFAULT }
                ?: ResourcesCompat.getFont(context, R.font.wasabicons)
        // This runs for both constructor forms, so every instance gets the icon font.
        setTypeFace(iconFontTypeFace)
    }
}
