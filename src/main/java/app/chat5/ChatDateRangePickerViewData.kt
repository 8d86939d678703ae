/*
 * View data for a chat date-range picker, holding an id, a title, a button and a mutable error
 * text. The hand-written equals, hashCode and toString cover all four fields, so setting an error
 * text changes equality.
 */
package app.chat5

import app.ui.label.RichTextData
import app.model.Identifiable
import java.io.Serializable

class ChatDateRangePickerViewData(
    override val id: String?,
    val title: RichTextData?,
    var buttonData: ChatFormButtonData?
) :
    Serializable,
    Identifiable {
    @JvmField var errorText: RichTextData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatDateRangePickerViewData) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (buttonData != other.buttonData) return false
        if (errorText != other.errorText) return false

        return true
    }

    /**
     * Null fields contribute 0. For example, if all four are null the hash is 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (buttonData?.hashCode() ?: 0)
        result = 31 * result + (errorText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatDateRangePickerViewData(id=$id, title=$title, buttonData=$buttonData, errorText=$errorText)"
    }
}
