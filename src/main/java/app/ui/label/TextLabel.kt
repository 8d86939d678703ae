/*
 * Represents a short label that is either an icon-font glyph or plain text, with an optional line
 * limit, a color spec and an accessibility description. TextLabel.FACTORY.create builds it,
 * preferring icon values over the plain arguments, and resolveColor defers to the TextColorSpec.
 */
package app.ui.label

import android.content.Context
import android.text.TextUtils
import app.alert.data.IconData
import app.rating2.AccessibilityVoiceOverData
import app.snippet2.ContentDescribable
import app.snippet2.getIconFontText
import java.io.Serializable

class TextLabel(
    val text: String,
    val maxLines: Int?,
    val colorSpec: TextColorSpec,
    override val contentDescription: AccessibilityVoiceOverData?
) : Serializable, ContentDescribable {

    fun resolveColor(
        context: Context,
        defaultColor: Int
    ): Int {
        return colorSpec.resolveColor(context, defaultColor)
    }
    class TextLabelFactory {
        fun create(icon: IconData? = null,text: String? = null, colorAttrId: Int = Int.MIN_VALUE, colorResId: Int = Int.MIN_VALUE, maxLines: Int? = null, contentDescription: AccessibilityVoiceOverData? = null): TextLabel {
            var contentDescription = contentDescription
            contentDescription = if (icon != null) {icon.contentDescription} else null
            // A non-empty icon code wins over text; both go through getIconFontText, and with
            // neither the label is empty.
            val labelText = if (!TextUtils.isEmpty(icon?.codeOrEmpty)) getIconFontText(icon?.codeOrEmpty) else (if (!TextUtils.isEmpty(text)) getIconFontText(text) else "")
            var labelMaxLines = maxLines
            if (icon != null) {
                // A non-null icon size replaces the maxLines argument.
                val configMaxLines = icon.size
                if (configMaxLines != null) {
                    labelMaxLines = configMaxLines
                }
            }
            // The explicit color comes only from the icon, so a text-only label resolves through
            // the attribute or resource id.
            val labelColor = icon?.color
            val textColorSpec = TextColorSpec(colorResId, colorAttrId, labelColor)
            return TextLabel(labelText, labelMaxLines, textColorSpec, contentDescription)
        }
    }
    companion object {
        @JvmField
        val FACTORY: TextLabelFactory = TextLabelFactory()
    }
}
