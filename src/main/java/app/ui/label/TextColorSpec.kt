/*
 * Describes a color in one of three ways (an explicit ColorData, a theme attribute id or a color
 * resource id) and turns it into a color int for a Context, with Int.MIN_VALUE marking an unused
 * id.
 */
package app.ui.label

import android.content.Context
import androidx.core.content.ContextCompat
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.snippet2.getThemeColor
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import java.io.Serializable

class TextColorSpec(val colorResId: Int, val colorAttrId: Int,
                    val colorValue: ColorData?
) : Serializable {



    /**
     * Uses the theme's default text color token as the fallback.
     */
    fun resolveDefaultColor(context: Context): Int {
        return resolveColor(context, context.resolveColorToken(ColorToken.COLOR_TEXT_DEFAULT))


    }

    // Explicit color first, then the theme attribute, then the color resource.
    fun resolveColor(context: Context, defaultColor: Int): Int {
        // Only the first available source is tried: when colorValue is set but resolveColorOrNull
        // gives null, the attribute and resource ids are skipped and defaultColor is returned.
        val resolvedColor = if (colorValue != null) {
            resolveColorOrNull(context, colorValue)
        } else if (colorAttrId != Int.MIN_VALUE) {
            getThemeColor(colorAttrId, context)
        } else if (colorResId != Int.MIN_VALUE) {
            ContextCompat.getColor(context, colorResId)
        } else {
            null
        }
        return resolvedColor ?: defaultColor
    }
    class TextColorSpecFactory {
        /**
         * Parameters run in a different order from the constructor, which takes the resource id
         * first.
         */
        fun create(colorValue: ColorData?, colorAttrId: Int = Int.MIN_VALUE, colorResId: Int = Int.MIN_VALUE
        ): TextColorSpec {
            return TextColorSpec(colorResId, colorAttrId, colorValue)
        }
    }
    companion object {
        @JvmField
        val FACTORY: TextColorSpecFactory = TextColorSpecFactory()
    }
}
