/*
 * Carries the input text, pill id, metadata map and error message for sending a pill message, plus
 * an internal message id set by the app. JSON supplies the first four fields. The last has no Gson
 * annotations and a public setter.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SendPillMessageActionContent : Serializable {
    @Expose
    @SerializedName("inputText")
    var inputText: String? = null
        private set

    @Expose
    @SerializedName("pillId")
    var pillId: Int? = null
        private set

    @Expose
    @SerializedName("metadata")
    var metadata: HashMap<String, Any>? = null
        private set


    @Expose
    @SerializedName("error_message")
    var errorMessage: String? = null
        private set
    /**
     * Because this is public, it can be assigned after parsing. Equals and hashCode include it, so
     * changing it changes the instance's identity in any hash set or map that holds it.
     */
    var associatedInternalMessageId: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendPillMessageActionContent) return false

        if (inputText != other.inputText) return false
        if (pillId != other.pillId) return false
        if (metadata != other.metadata) return false
        if (errorMessage != other.errorMessage) return false
        if (associatedInternalMessageId != other.associatedInternalMessageId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = inputText?.hashCode() ?: 0
        result = 31 * result + (pillId?.hashCode() ?: 0)
        // The metadata map uses a content-based hash, so two maps with the same entries hash
        // alike.
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (associatedInternalMessageId?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "SendPillMessageActionContent(inputText=$inputText, pillId=$pillId, metadata=$metadata, errorMessage=$errorMessage, associatedInternalMessageId=$associatedInternalMessageId)"
    }
}
