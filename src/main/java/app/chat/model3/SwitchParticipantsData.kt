/*
 * Holds a click action, a default client id, a title and a chat bubble title, read from JSON. The
 * setters are private and unused within the class, so only Gson's reflective field writes assign
 * them. Equality and hashing cover all four fields.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

class SwitchParticipantsData : Serializable {
    @SerializedName("click_action")
    @Expose
     var clickAction: ChatBaseAction? = null
        private set

    /**
     * The JSON key "default_send_message_client" lands in defaultClientId. Because the names
     * differ, search by the key when tracing payloads.
     */
    @SerializedName("default_send_message_client")
    @Expose
     var defaultClientId: Int? = null
        private set

    @SerializedName("title")
    @Expose
     var title: RichTextData? = null
        private set

    @SerializedName("chat_bubble_title")
    @Expose
     var chatBubbleTitle: RichTextData? = null
        private set

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is SwitchParticipantsData) {
            return false
        }
        val switchParticipantsData = obj as SwitchParticipantsData?
        return if (clickAction != switchParticipantsData!!.clickAction) {
            false
        } else if (defaultClientId != switchParticipantsData.defaultClientId) {
            false
        } else if (title != switchParticipantsData.title) {
            false
        } else {
            chatBubbleTitle == switchParticipantsData.chatBubbleTitle
        }
    }

    override fun hashCode(): Int {
        // For example, with only title set and hashing to 5, the result is ((0*31+0)*31+5)*31+0 =
        // 155.
        return (((clickAction?.hashCode() ?: 0) * 31 + (defaultClientId?.hashCode() ?: 0)) * 31 + (title?.hashCode() ?: 0)) * 31 + (chatBubbleTitle?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SwitchParticipantsData(clickAction=" + clickAction + ", defaultClientId=" + defaultClientId + ", title=" + title + ", chatBubbleTitle=" + chatBubbleTitle + ')'
    }
}
