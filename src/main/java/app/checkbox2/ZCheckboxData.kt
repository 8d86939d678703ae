/*
 * Holds a checkbox ready for display. The companion's fromCheckboxData builds it from parsed
 * CheckboxItemData and fills a default for every missing value. Equality, hashing and toString
 * cover all eight constructor properties, so instances with matching fields compare equal. The
 * class is a ConfigMarker, the type that ViewRendererBase.getViewType maps to a renderer by its
 * exact class.
 */
package app.checkbox2

import app.actions.ActionItem
import app.config.ConfigMarker
import app.data.snippet.IdentifiableData
import app.ui.label.LabelSpec
import java.io.Serializable

class ZCheckboxData(
    override val id: String?,
    val isChecked: Boolean,
    val text: LabelSpec,
    val subtitle: LabelSpec,
    val clickActionData: ActionItem?,
    val makeTextStyleBold: Boolean,
    val applyFontSize: Boolean,
    val isMandatory: Boolean
) : Serializable, IdentifiableData, ConfigMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZCheckboxData) return false

        if (id != other.id) return false
        if (isChecked != other.isChecked) return false
        if (text != other.text) return false
        if (subtitle != other.subtitle) return false
        if (clickActionData != other.clickActionData) return false
        if (makeTextStyleBold != other.makeTextStyleBold) return false
        if (applyFontSize != other.applyFontSize) return false
        if (isMandatory != other.isMandatory) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable id and clickActionData add 0 when null; the other six properties are
        // non-null and always add their own hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (clickActionData?.hashCode() ?: 0)
        result = 31 * result + makeTextStyleBold.hashCode()
        result = 31 * result + applyFontSize.hashCode()
        result = 31 * result + isMandatory.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZCheckboxData(id=$id, isChecked=$isChecked, text=$text, subtitle=$subtitle, " +
                "clickActionData=$clickActionData, makeTextStyleBold=$makeTextStyleBold, " +
                "applyFontSize=$applyFontSize, isMandatory=$isMandatory)"
    }

    companion object {
        /**
         * Accepts a null source, in which case each field falls back: id and clickActionData
         * become null, isChecked and isMandatory become false, and both labels are built from null
         * text. The Int.MIN_VALUE colour defaults are passed to LabelSpec as they are.
         */
        fun fromCheckboxData(
            data: CheckboxItemData?,
            textColor: Int = Int.MIN_VALUE,
            subtitleColor: Int = Int.MIN_VALUE,
            makeTextStyleBold: Boolean = false,
            applyFontSize: Boolean = false
        ): ZCheckboxData {
            return ZCheckboxData(
                id = data?.id,
                isChecked = data?.isChecked ?: false,
                text = LabelSpec.factory.fromSource(24, data?.text, defColorRes = textColor),
                subtitle = LabelSpec.factory.fromSource(13, data?.subtitle, defColorRes = subtitleColor),
                clickActionData = data?.clickAction,
                makeTextStyleBold = makeTextStyleBold,
                applyFontSize = applyFontSize,
                isMandatory = data?.isMandatory ?: false
            )
        }
    }
}
