/*
 * Immutable Gson model of the reply to a sent message, holding a success flag, internal message
 * id, session info, timestamp and message body. All five are nullable and passed through the
 * constructor.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SendMessageResponse(

    @Expose
    @SerializedName("success")
    val success: Boolean?,

    @Expose
    @SerializedName("internalMessageId")
    val internalMessageId: String?,

    @Expose
    @SerializedName("sessionInfo")
    val sessionInfo: SessionInfo?,

    @Expose
    @SerializedName("timestamp")
    val timestamp: Long?,

    @Expose
    @SerializedName("message")
    val message: MessageBody?
): Serializable {


    /**
     * Value equality over all five constructor properties; sessionInfo and message are compared
     * through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendMessageResponse) return false
        if (success != other.success) return false
        if (internalMessageId != other.internalMessageId) return false
        if (sessionInfo != other.sessionInfo) return false
        if (timestamp != other.timestamp) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Example: success = true with the rest null gives 1231 * 31^4 = 1231 * 923521 = 1136854351,
     * which still fits in an Int.
     */
    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + (sessionInfo?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    /**
     * The sessionInfo property is printed under the label session.
     */
    override fun toString(): String {
        return "SendMessageResponse(success=$success, internalMessageId=$internalMessageId, session=$sessionInfo, timestamp=$timestamp, message=$message)"
    }

}
