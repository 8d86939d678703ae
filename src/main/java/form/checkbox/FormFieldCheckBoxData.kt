/*
 * Holds one checkbox form field as parsed by Gson from the keys named in its annotations, plus a
 * local isChecked flag that the UI toggles. Only the border colour and the title have getters, and
 * the background colour is reached through BackgroundColorHolder. equals, hashCode and toString
 * all cover the same six fields.
 */
package form.checkbox

import app.alert.data.ColorData
import app.data.snippet.BackgroundColorHolder
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FormFieldCheckBoxData : BackgroundColorHolder, Serializable {

    @SerializedName("id")
    @Expose
    private val fieldId: String? = null
    @SerializedName("is_mandatory")
    @Expose
    private val isMandatoryField: Boolean? = false
    @SerializedName("title")
    @Expose
    private val titleData: RichTextData? = null
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
    @SerializedName("border_color")
    @Expose
    private val borderColor: ColorData? = null

    /**
     * Not mapped to any JSON key, so it starts false for every parsed field. equals and hashCode
     * both include it, so toggling it changes the object's hash; don't flip it while the object is
     * held in a hash-based set or used as a map key.
     */
    @JvmField
    var isChecked: Boolean = false

    fun getBorderColor(): ColorData? {
        return borderColor
    }

    fun getTitleData(): RichTextData? {
        return titleData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormFieldCheckBoxData) return false

        if (fieldId != other.fieldId) return false
        if (isMandatoryField != other.isMandatoryField) return false
        if (titleData != other.titleData) return false
        if (bgColor != other.bgColor) return false
        if (borderColor != other.borderColor) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fieldId?.hashCode() ?: 0
        result = 31 * result + (isMandatoryField?.hashCode() ?: 0)
        result = 31 * result + (titleData?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + isChecked.hashCode()
        return result
    }


    override fun toString(): String {
        return "FormFieldCheckBoxData(fieldId=$fieldId, isMandatoryField=$isMandatoryField, titleData=$titleData, bgColor=$bgColor, borderColor=$borderColor, isChecked=$isChecked)"
    }
}
