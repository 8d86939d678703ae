/*
 * Describes an item-selection component as a preview form config, a bottom-sheet definition and
 * form data. It is keyed by an id from IdentifiableData and marked with ConfigMarker. Two
 * instances are equal only when all four fields match.
 */
package app.chat.model3

import app.config.ConfigMarker
import app.data.snippet.IdentifiableData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemSelectionBottomSheetComponentResponse : ConfigMarker, IdentifiableData {
    /**
     * This is a val initialized to null, so only Gson's reflective writes can give it a value.
     */
    @Expose
    @SerializedName("preview_component")
    val previewComponent: BubbleFormConfig? = null

    @Expose
    @SerializedName("bottomsheet_component")
    val bottomSheetComponent: BottomSheetDataTypeV1? = null

    /**
     * Unlike the two components above, this field is a var with a private setter, so code inside
     * the class could replace it after parsing.
     */
    @Expose
    @SerializedName("form_data")
    var formData: BubbleFormConfig? = null
        private set

    @Expose
    @SerializedName("id")
    override val id: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemSelectionBottomSheetComponentResponse) return false

        if (previewComponent != other.previewComponent) return false
        if (bottomSheetComponent != other.bottomSheetComponent) return false
        if (formData != other.formData) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = previewComponent?.hashCode() ?: 0
        result = 31 * result + (bottomSheetComponent?.hashCode() ?: 0)
        result = 31 * result + (formData?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemSelectionBottomSheetComponentResponse(previewComponent=$previewComponent, bottomSheetComponent=$bottomSheetComponent, formData=$formData, id=$id)"
    }
}
