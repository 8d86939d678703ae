/*
 * Models the reply to a submit call: a success flag, an internal message id, a timestamp,
 * follow-up actions, loose meta entries, bot conversation info and session info. Gson fills each
 * field from its key and leaves it null when the key is absent. equals and hashCode compare all
 * seven fields.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZiaSubmitResponse: Serializable {
    /**
     * A null success means the key was missing, which is not the same as false.
     */
    @Expose
    @SerializedName("success")
    val success: Boolean? = null

    @Expose
    @SerializedName("internalMessageId")
    val internalMessageId: String? = null

    @Expose
    @SerializedName("timestamp")
    val timestamp: Long? = null

    @Expose
    @SerializedName("actions")
    val actions: List<ChatBaseAction>? = null

    /**
     * The entries are untyped, so Gson's default mapping decides their runtime types.
     */
    @Expose
    @SerializedName("meta")
    val meta: List<Any?>? = null

    @Expose
    @SerializedName("botConversationInfo")
    val botConversationInfo: BotConversationInfo? = null

    @Expose
    @SerializedName("sessionInfo")
    val sessionInfo: SessionInfo? = null

    /**
     * Uses the same 31-based fold as the other models in this package, with null counted as 0.
     */
    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (botConversationInfo?.hashCode() ?: 0)
        result = 31 * result + (sessionInfo?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaSubmitResponse) return false
        if (success != other.success) return false
        if (internalMessageId != other.internalMessageId) return false
        if (timestamp != other.timestamp) return false
        if (actions != other.actions) return false
        if (meta != other.meta) return false
        if (botConversationInfo != other.botConversationInfo) return false
        if (sessionInfo != other.sessionInfo) return false

        return true
    }

    /**
     * Prints sessionInfo under the label session.
     */
    override fun toString(): String {
        return "ZiaSubmitResponse(success=$success, internalMessageId=$internalMessageId, timestamp=$timestamp, actions=$actions, meta=$meta, botConversationInfo=$botConversationInfo, session=$sessionInfo)"
    }


}
