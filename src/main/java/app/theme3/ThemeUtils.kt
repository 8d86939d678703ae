/*
 * Helpers that read colors, dimensions and fonts from a context's theme attributes, plus a helper
 * that wraps a context in a theme. Each resolver resolves the attribute with reference following
 * on, then falls back to a default instead of throwing when the lookup fails.
 */
package app.theme3

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elsator.android.R

object ThemeUtils {
    /**
     * A theme id of 0 means no theme, so the context is returned unwrapped.
     */
    fun wrapWithTheme(
        @StyleRes themeResId: Int,
        context: Context,
    ): Context = if (themeResId == 0) context else ContextThemeWrapper(context, themeResId)

    @JvmStatic
    fun resolveColor(
        @AttrRes attrResId: Int,
        context: Context,
    ): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrResId, typedValue, true)
        // If the attribute is missing or does not point to a color resource, the lookup error is
        // caught and sushi_red_500 is returned instead.
        return runCatching { ContextCompat.getColor(context, typedValue.resourceId) }
            .getOrElse { ContextCompat.getColor(context, R.color.sushi_red_500) }
    }

    fun resolveDimension(
        @AttrRes attrResId: Int,
        context: Context,
    ): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrResId, typedValue, true)
        // The theme gives the dimension itself (resolved through any reference); an unresolved
        // attribute gives 0.
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
    }

    fun resolveFont(
        @AttrRes attrResId: Int,
        context: Context,
    ): Typeface? {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrResId, typedValue, true)
        // A missing font resource gives Typeface.DEFAULT instead of an exception. Otherwise the
        // nullable result of getFont is returned as is.
        return try {
            ResourcesCompat.getFont(context, typedValue.resourceId)
        } catch (e: Resources.NotFoundException) {
            Typeface.DEFAULT
        }
    }

    fun getColorSafe(
        context: Context?,
        @ColorRes colorResId: Int,
    ): Int {
        // A null context, or a color id that fails to resolve, gives 0. For example,
        // getColorSafe(null, id) returns 0.
        val result = runCatching { context?.let { ContextCompat.getColor(it, colorResId) } }
        return result.getOrElse { 0 } ?: 0
    }
}
