/*
 * Gson model for a response that carries a success flag, message bodies, chat actions, session
 * info and free-form custom data. Outside code can only read the fields, and equals and hashCode
 * compare all of them together.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DynamicRequestResponse : Serializable {

    @Expose
    @SerializedName("success")
    var success: Boolean? = null
        private set

    @Expose
    @SerializedName("messages")
    var messages: List<MessageBody>? = null
        private set

    @Expose
    @SerializedName("actions")
    var actions: List<ChatBaseAction>? = null
        private set

    /**
     * The session is read from either the sessionInfo key or the session key. If both are present,
     * Gson keeps the last one it reads.
     */
    @Expose
    @SerializedName(value = "sessionInfo", alternate = ["session"])
    var session: SessionInfo? = null
        private set

    /**
     * This field is untyped, so Gson fills it with whatever JSON shape arrives, such as maps,
     * lists or primitives. Its equality depends on those parsed types.
     */
    @Expose
    @SerializedName("custom_data")
    var customData: Any? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicRequestResponse) return false

        if (success != other.success) return false
        if (messages != other.messages) return false
        if (actions != other.actions) return false
        if (session != other.session) return false
        if (customData != other.customData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (session?.hashCode() ?: 0)
        result = 31 * result + (customData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DynamicRequestResponse(success=$success, messages=$messages, actions=$actions, session=$session, customData=$customData)"
    }
}
