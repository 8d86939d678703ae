/*
 * Holds one chat form question as read from the server: its type, question id, rich-text title,
 * error and help texts, optional flag and free-form content. The id is private and read only
 * through getId(). Equality, hashing and toString cover every constructor property and leave out
 * the enabled flag.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.ChatInputFieldTypeDeserializer
import java.io.Serializable

/**
 * Gson deserializes this type through the adapter named here rather than by matching the annotated
 * properties below itself.
 */
@JsonAdapter(ChatInputFieldTypeDeserializer::class)
class BaseChatInputField(
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("question_id") private val id: String?,
    @Expose @SerializedName("title") val title: RichTextData?,
    @Expose @SerializedName("error_text") val errorText: RichTextData?,
    @Expose @SerializedName("mandatory_error_text") val mandatoryErrorText: RichTextData?,
    @Expose @SerializedName("help_text") val helpText: RichTextData?,
    @Expose @SerializedName("is_optional") val isOptional: Boolean?,
    @Expose @SerializedName("content") val content: Any?,
) : Serializable {
    fun getId(): String? {
        return id
    }

    var enabled: Boolean? = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseChatInputField) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (errorText != other.errorText) return false
        if (mandatoryErrorText != other.mandatoryErrorText) return false
        if (helpText != other.helpText) return false
        if (isOptional != other.isOptional) return false
        // content is typed Any?, so this uses the equals of whatever object was placed there. Two
        // objects whose type has no equals of its own match only when they are the same instance.
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (errorText?.hashCode() ?: 0)
        result = 31 * result + (mandatoryErrorText?.hashCode() ?: 0)
        result = 31 * result + (helpText?.hashCode() ?: 0)
        result = 31 * result + (isOptional?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseChatInputField(type=$type, id=$id, title=$title, errorText=$errorText, mandatoryErrorText=$mandatoryErrorText, helpText=$helpText, isOptional=$isOptional, content=$content)"
    }

}
