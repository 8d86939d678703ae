/*
 * Lets a view expose optional values for its start and end text icons. The helper builds icon-font
 * drawables from text and places them in a TextView's start or end compound slot, keeping the
 * other three slots.
 */
package sushi.tags

import android.widget.TextView
import app.icon.IconDrawable

interface DrawableColorProvider {
    val startDrawableColor: Int?

    val endDrawableColor: Int?

    object DrawableTintHelper {

        // Builds an icon drawable tinted like the text; falls back to 90% of the text size
        fun TextView.createTextDrawable(
            drawableText: String,
            iconSize: Int?
        ) = context.let { IconDrawable.Builder(it) }.run {
            setIconChar(drawableText)
            icon.setTintList(textColors)
            icon
        }.let { iconDrawable ->
            val size = iconSize ?: (textSize * 0.9).toInt()
            iconDrawable.intrinsicSize = size
            // The bounds must be set here, because setCompoundDrawablesRelative draws with each
            // drawable's existing bounds.
            iconDrawable.setBounds(0, 0, size, size)
            iconDrawable.invalidateSelf()
            iconDrawable
        }

        fun DrawableColorProvider.setStartDrawable(
            textView: TextView,
            drawableText: String?
        ) = textView.compoundDrawablesRelative.run {
            // startDrawableColor is passed as the iconSize argument; a null drawableText clears
            // the start slot.
            textView.setCompoundDrawablesRelative(
                drawableText?.let { textView.createTextDrawable(it, startDrawableColor) },
                get(1),
                get(2),
                get(3)
            )
        }

        fun DrawableColorProvider.setEndDrawable(
            textView: TextView,
            drawableText: String?
        ) = textView.compoundDrawablesRelative.run {
            textView.setCompoundDrawablesRelative(
                get(0),
                get(1),
                drawableText?.let { textView.createTextDrawable(it, endDrawableColor) },
                get(3)
            )
        }
    }
}
