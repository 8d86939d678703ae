/*
 * Describes a chat snippet made of several item-selection sections plus an optional bottom button.
 * It fills the id and background-colour members required by IdentifiableData and
 * BackgroundColorHolder, so code written against those interfaces can read both values. Equality
 * and hashing span all four fields.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import symelix.TextData
import java.io.Serializable

class ChatMultiItemSelectionSnippetContent : Serializable, IdentifiableData, BackgroundColorHolder {
    @SerializedName("sections")
    @Expose
    val sections: List<ChatItemSelectionSnippetContent>? = null

    @SerializedName("bottom_button")
    @Expose
    val bottomButton: TextData? = null

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
        get() = field

    @SerializedName("id")
    @Expose
    override val id: String? = null
        get() = field

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChatMultiItemSelectionSnippetContent) {
            return false
        }
        val chatMultiItemSelectionSnippetContent = obj as ChatMultiItemSelectionSnippetContent?
        if (this.sections != chatMultiItemSelectionSnippetContent!!.sections) {
            return false
        }
        if (this.bottomButton != chatMultiItemSelectionSnippetContent.bottomButton) {
            return false
        }
        if (this.bgColor != chatMultiItemSelectionSnippetContent.bgColor) {
            return false
        }
        return id == chatMultiItemSelectionSnippetContent.id
    }

    override fun hashCode(): Int {
        // Each field's hash, or 0 for null, is added before the running value is multiplied by 31
        // again.
        return (((sections?.hashCode() ?: 0) * 31 + (bottomButton?.hashCode() ?: 0)) * 31 + (bgColor?.hashCode() ?: 0)) * 31 + (id?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ChatMultiItemSelectionSnippetContent(sections=" + this.sections + ", bottomButton=" + this.bottomButton + ", bgColor=" + this.bgColor + ", id=" + id + ')'
    }
}
