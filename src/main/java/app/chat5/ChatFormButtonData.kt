/*
 * Immutable description of a chat form button: its icons, text, colors, font, border, background
 * and action. equals and hashCode compare all eight properties in declaration order. That makes
 * two instances with matching parts interchangeable in hashed collections and diff checks.
 * Equality of the nested icons, colors, font and action relies on those types' own equals.
 */
package app.chat5

import app.chat.model3.ChatBaseAction
import app.config.ConfigMarker
import app.ui.label.FontSpec
import app.alert.data.ColorData
import app.alert.data.IconData

class ChatFormButtonData(
    val prefixIcon: IconData?,
    val text: String?,
    val color: ColorData?,
    val font: FontSpec?,
    val suffixIcon: IconData?,
    val bgColorData: ColorData?,
    val borderColorData: ColorData?,
    val action: ChatBaseAction?
) :
    ConfigMarker {
    /**
     * equals returns false as soon as one property differs, and identical references return true
     * without any property checks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatFormButtonData) return false

        if (prefixIcon != other.prefixIcon) return false
        if (text != other.text) return false
        if (color != other.color) return false
        if (font != other.font) return false
        if (suffixIcon != other.suffixIcon) return false
        if (bgColorData != other.bgColorData) return false
        if (borderColorData != other.borderColorData) return false
        if (action != other.action) return false

        return true
    }

    /**
     * The hash is built in 31-based steps that wrap on Int overflow, and null counts as 0. For
     * example, if only text is set, with hash h, the result is h × 31⁶, because six more
     * multiplications follow it.
     */
    override fun hashCode(): Int {
        var result = prefixIcon?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (suffixIcon?.hashCode() ?: 0)
        result = 31 * result + (bgColorData?.hashCode() ?: 0)
        result = 31 * result + (borderColorData?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatFormButtonData(prefixIcon=$prefixIcon, text=$text, color=$color, font=$font, suffixIcon=$suffixIcon, bgColorData=$bgColorData, borderColorData=$borderColorData, action=$action)"
    }
}
