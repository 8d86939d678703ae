/*
 * Bundles the colors for system, incoming and outgoing messages. The first is a SystemMessageColor
 * and the other two share MessageBubbleColor, all filled by Gson.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessagingColor  : Serializable{

    @Expose
    @SerializedName("systemMessage")
    var systemMessage: SystemMessageColor? = null

    @Expose
    @SerializedName("incomingMessage")
    var incomingMessage: MessageBubbleColor? = null

    /**
     * Incoming and outgoing share one type, so a payload with their values swapped is unequal to
     * the original unless both hold equal colors.
     */
    @Expose
    @SerializedName("outgoingMessage")
    var outgoingMessage: MessageBubbleColor? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagingColor) return false

        if (systemMessage != other.systemMessage) return false
        if (incomingMessage != other.incomingMessage) return false
        if (outgoingMessage != other.outgoingMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes in declaration order with null counted as 0, matching the fields equals compares.
        var result = systemMessage?.hashCode() ?: 0
        result = 31 * result + (incomingMessage?.hashCode() ?: 0)
        result = 31 * result + (outgoingMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessagingColor(systemMessage=$systemMessage, incomingMessage=$incomingMessage, outgoingMessage=$outgoingMessage)"
    }
}
