/*
 * Models a form bottom sheet: a status, the id of the message it is tied to, a title, the ticket
 * form, a bottom button and bottom text, all filled from JSON. The setters are private and nothing
 * in the class calls them, so values arrive only through Gson writing the fields reflectively, and
 * outside code can only read them. Equality and hashing span all six fields.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

class FormBottomSheetData : Serializable {
    @SerializedName("status")
    @Expose
    var status: String? = null
        private set

    @SerializedName("associated_message_id")
    @Expose
    var associatedMessageId: String? = null
        private set

    @SerializedName("title")
    @Expose
    var title: RichTextData? = null
        private set

    @SerializedName("form")
    @Expose
    var form: NewTicketForm? = null
        private set

    @SerializedName("bottom_button")
    @Expose
    var bottomButton: ActionButton? = null
        private set

    @SerializedName("bottom_text")
    @Expose
    var bottomText: RichTextData? = null
        private set

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is FormBottomSheetData) {
            return false
        }
        val formBottomSheetData = obj as FormBottomSheetData?
        return if (status != formBottomSheetData!!.status) {
            false
        } else if (this.associatedMessageId != formBottomSheetData.associatedMessageId) {
            false
        } else if (title != formBottomSheetData.title) {
            false
        } else if (form != formBottomSheetData.form) {
            false
        } else if (bottomButton != formBottomSheetData.bottomButton) {
            false
        } else {
            bottomText == formBottomSheetData.bottomText
        }
    }

    override fun hashCode(): Int {
        // The six fields fold from left to right: each step multiplies the running value by 31 and
        // adds the next field's hash, or 0 for null. Int overflow wraps silently rather than
        // failing.
        return (((((status?.hashCode() ?: 0) * 31 + (associatedMessageId?.hashCode() ?: 0)) * 31 + (title?.hashCode() ?: 0)) * 31 + (form?.hashCode() ?: 0)) * 31 + (bottomButton?.hashCode() ?: 0)) * 31 + (bottomText?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "FormBottomSheetData(status=" + status + ", associatedMessageId=" + associatedMessageId + ", title=" + title + ", form=" + form + ", bottomButton=" + bottomButton + ", bottomText=" + bottomText + ')'
    }
}
