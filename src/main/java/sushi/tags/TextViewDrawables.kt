/*
 * Loads up to four compound drawables for a TextView from styled attributes, falling back to a
 * glyph-based IconDrawable when an attribute holds a string rather than a drawable resource.
 * applyCompoundDrawables obtains the attribute array and calls loadCompoundDrawable once per side.
 * It then installs the absolute drawables, followed by the relative ones, sets the padding and
 * tint, and recycles the array last.
 */
package sushi.tags

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.RestrictTo
import app.icon.IconDrawable
import app.styleable.ViewAttrIds

@RestrictTo(RestrictTo.Scope.LIBRARY)
object TextViewDrawables {

    /**
     * The style argument is an index into ta, not a style resource. A drawable resource is bounded
     * to a drawableSize square. If reading it as a drawable throws NotFoundException, the same
     * index is read as a string and drawn as an icon glyph. Returns null when neither a drawable
     * nor a string is present.
     */
    fun loadCompoundDrawable(
        ta: TypedArray,
        drawableSize: Int,
        tv: TextView,
        iconColor: Int,
        iconSizePercentage: Float,
        style: Int
    ): Drawable? {
        var drawable: Drawable? = null
        try {
            drawable = ta.getDrawable(style)
            if (drawable != null) {
                // Compound drawables need explicit bounds, because setCompoundDrawables does not
                // size them.
                drawable.setBounds(0, 0, drawableSize, drawableSize)
            }
        } catch (exception: Resources.NotFoundException) {
            val char = ta.getString(style)
            char?.let {
                val iconDrawableBuilder: IconDrawable.Builder =
                    IconDrawable.Builder(
                        tv.context
                    )
                iconDrawableBuilder.setIconChar(char)
                iconDrawableBuilder.icon.paint.color = iconColor
                iconDrawableBuilder.icon.invalidateSelf()
                // Only glyph icons are scaled. Example: drawableSize 48 with a percentage of 0.5
                // gives a 24 px square.
                val drawableSizePercent = (drawableSize * iconSizePercentage).toInt()
                iconDrawableBuilder.icon.intrinsicSize = drawableSizePercent
                iconDrawableBuilder.icon.setBounds(0, 0, drawableSizePercent, drawableSizePercent)
                iconDrawableBuilder.icon.invalidateSelf()
                drawable = iconDrawableBuilder.icon
            }
        }
        return drawable
    }

    /**
     * 
     * @param tv the TextView to set compound attributes on
     * @param attrs the attributeSet
     * @param defStyle defStyleAttr
     * @param iconColor the icon color
     * @param drawableSize size of compound drawable icon
     * @param iconSizePercentage percentage of drawable vs drawableSize, implemented with a scale up.
     */
    fun applyCompoundDrawables(tv: TextView, attrs: AttributeSet?, defStyle: Int = 0, iconColor: Int, drawableSize: Int, iconSizePercentage: Float = 1.0f) {
        val context = tv.context
        // The indices used below (1, 4, 3, 0, 2 and 5) are positions within
        // ViewAttrIds.borderAttrs, so they must follow that array's order.
        var typedArray = context.obtainStyledAttributes(attrs, ViewAttrIds.borderAttrs, defStyle, 0)
        val drawableLeft =
            loadCompoundDrawable(
                typedArray,
                drawableSize,
                tv,
                iconColor,
                iconSizePercentage,
                1
            )
        val drawableStart =
            loadCompoundDrawable(
                typedArray,
                drawableSize,
                tv,
                iconColor,
                iconSizePercentage,
                4
            )
        val drawableRight =
            loadCompoundDrawable(
                typedArray,
                drawableSize,
                tv,
                iconColor,
                iconSizePercentage,
                3
            )
        val drawableEnd =
            loadCompoundDrawable(
                typedArray,
                drawableSize,
                tv,
                iconColor,
                iconSizePercentage,
                0
            )
        // Left and right are set first; when a start or end drawable exists, the relative call
        // takes precedence and replaces the left and right pair.
        tv.setCompoundDrawables(drawableLeft, null, drawableRight, null)
        if (drawableStart != null || drawableEnd != null) {
            tv.setCompoundDrawablesRelative(drawableStart, null, drawableEnd, null)
        }
        tv.compoundDrawablePadding = typedArray.getDimensionPixelSize(2, 0)
        val tint: ColorStateList? = typedArray.getColorStateList(5)
        // Without a tint attribute, the icons follow the text colors. Either way, this tint
        // applies to every compound drawable and can override the glyph paint color.
        tv.compoundDrawableTintList = tint ?: tv.textColors
        // Recycled only after all reads, because the array must not be used once recycled.
        typedArray.recycle()
    }
}
