/*
 * Represents one chat message parsed from JSON. It carries ids, versioned content, sender,
 * timestamp, reactions, read events, delivery status, display delay, bubble styling, a bottom
 * container, a read-only flag and a session id. All fields are private vals exposed only through
 * getters, so the references never change after construction. A message may hold a parentMessage
 * of the same type, and equals, hashCode and toString all descend through that chain.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.MessageBodyJsonDeserializer
import app.alert.data.AlertData
import java.io.Serializable

/**
 * This annotation makes Gson route the type through the named adapter class instead of mapping the
 * constructor fields itself. Changes to how a message is read belong in that class.
 */
@JsonAdapter(MessageBodyJsonDeserializer::class)
class MessageBody(
    @SerializedName("messageId")
    @Expose private val messageId: String?,
    @SerializedName("internalMessageId")
    @Expose private val internalMessageId: String?,
    @SerializedName("content")
    @Expose private val content: MessageBodyContent?,
    @SerializedName("contentType")
    @Expose private val contentType: String?,
    @SerializedName("senderInfo")
    @Expose private val senderInfo: SenderInfo?,
    @SerializedName("timestamp")
    @Expose private val timestamp: Long?,
    @SerializedName("reactions_data")
    @Expose private val reactions: ReactionData?,
    @SerializedName("events")
    @Expose private val events: ReadEvents?,
    @SerializedName("parentMessage")
    @Expose private val parentMessage: MessageBody?,
    @SerializedName("isReadByAll")
    @Expose private val isReadByAll: Boolean?,
    @SerializedName("view")
    @Expose private val view: MessageBubbleProperties?,
    @SerializedName("leftIconPopUp")
    @Expose private val leftIconPopUp: AlertData?,
    @SerializedName("deliveryStatus")
    @Expose private val deliveryStatus: String?,
    @SerializedName("displayDelay")
    @Expose private val displayDelay: Long?,
    @SerializedName("bottom_container")
    @Expose private val bottomContainer: BubbleBottomContainer?,
    @SerializedName("read_only")
    @Expose private val readOnly: Boolean?,
    @SerializedName("sessionID")
    @Expose private val sessionId: String?
) : Serializable {
    fun getContentType(): String? {
        return this.contentType
    }

    fun getMessageId(): String? {
        return this.messageId
    }

    fun getInternalMessageId(): String? {
        return this.internalMessageId
    }

    fun getDisplayDelay(): Long? {
        return this.displayDelay
    }

    fun getContent(): MessageBodyContent? {
        return this.content
    }

    fun getSenderInfo(): SenderInfo? {
        return this.senderInfo
    }

    fun getSessionId(): String? {
        return this.sessionId
    }

    // The field is named view but is exposed here as bubble properties, and toString uses that
    // label too.
    fun getBubbleProperties(): MessageBubbleProperties? {
        return this.view
    }

    fun getTimestamp(): Long? {
        return this.timestamp
    }

    fun getReactions(): ReactionData? {
        return this.reactions
    }

    // The events field is exposed under the name read receipts.
    fun getReadReceipts(): ReadEvents? {
        return this.events
    }

    fun getParentMessage(): MessageBody? {
        return this.parentMessage
    }

    // The flag is a Boolean?, so a missing value stays null and is distinct from false. Callers
    // must choose their own default.
    fun isReadByAll(): Boolean? {
        return this.isReadByAll
    }

    fun getLeftIconPopUp(): AlertData? {
        return this.leftIconPopUp
    }

    fun getDeliveryStatus(): String? {
        return this.deliveryStatus
    }

    fun getBottomContainer(): BubbleBottomContainer? {
        return this.bottomContainer
    }

    // Like isReadByAll, this returns null when the JSON had no value, not false.
    fun getReadOnly(): Boolean? {
        return this.readOnly
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is MessageBody) {
            return false
        }
        // After the is-check the cast cannot yield null, so the !! is safe. The fields are then
        // compared one at a time in declaration order, and the method returns false at the first
        // mismatch.
        val messageBody = obj as MessageBody?
        if (messageId != messageBody!!.messageId) {
            return false
        }
        if (internalMessageId != messageBody.internalMessageId) {
            return false
        }
        if (content != messageBody.content) {
            return false
        }
        if (contentType != messageBody.contentType) {
            return false
        }
        if (senderInfo != messageBody.senderInfo) {
            return false
        }
        // timestamp and displayDelay are boxed Long? values. Kotlin's != compares them by value
        // rather than by reference, so two separately parsed equal timestamps match.
        if (timestamp != messageBody.timestamp) {
            return false
        }
        if (reactions != messageBody.reactions) {
            return false
        }
        if (events != messageBody.events) {
            return false
        }
        // Parent messages are compared with their own equals, so two messages are equal only if
        // their entire parent chains are equal as well.
        if (parentMessage != messageBody.parentMessage) {
            return false
        }
        if (isReadByAll != messageBody.isReadByAll) {
            return false
        }
        if (view != messageBody.view) {
            return false
        }
        if (leftIconPopUp != messageBody.leftIconPopUp) {
            return false
        }
        if (deliveryStatus != messageBody.deliveryStatus) {
            return false
        }
        if (displayDelay != messageBody.displayDelay) {
            return false
        }
        if (bottomContainer != messageBody.bottomContainer) {
            return false
        }
        return if (readOnly != messageBody.readOnly) {
            false
        } else sessionId == messageBody.sessionId
    }

    override fun hashCode(): Int {
        // Builds a 31-based hash over all 17 fields in the same order equals uses, counting null
        // as 0, so equal messages always hash alike. For example, if only messageId (hash 2) and
        // internalMessageId (hash 3) are set, result is 2*31+3 = 65 after the next line. Each of
        // the remaining 15 steps then multiplies by 31, wrapping on Int overflow.
        var result = messageId?.hashCode() ?: 0
        result = result * 31 + (internalMessageId?.hashCode() ?: 0)
        result = result * 31 + (content?.hashCode() ?: 0)
        result = result * 31 + (contentType?.hashCode() ?: 0)
        result = result * 31 + (senderInfo?.hashCode() ?: 0)
        result = result * 31 + (timestamp?.hashCode() ?: 0)
        result = result * 31 + (reactions?.hashCode() ?: 0)
        result = result * 31 + (events?.hashCode() ?: 0)
        // This adds the parent's full hash, which in turn recurses down the parent chain.
        result = result * 31 + (parentMessage?.hashCode() ?: 0)
        result = result * 31 + (isReadByAll?.hashCode() ?: 0)
        result = result * 31 + (view?.hashCode() ?: 0)
        result = result * 31 + (leftIconPopUp?.hashCode() ?: 0)
        result = result * 31 + (deliveryStatus?.hashCode() ?: 0)
        result = result * 31 + (displayDelay?.hashCode() ?: 0)
        result = result * 31 + (bottomContainer?.hashCode() ?: 0)
        result = result * 31 + (readOnly?.hashCode() ?: 0)
        result = result * 31 + (sessionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Several labels differ from the field names (reactionIconData, bubbleProperties,
        // chatSessionId), so search logs by these labels. The parent message is printed in full,
        // nested inside this one.
        return "MessageBody(messageId=" + messageId + ", internalMessageId=" + internalMessageId + ", content=" + content + ", contentType=" + contentType + ", senderInfo=" + senderInfo + ", timestamp=" + timestamp + ", reactionIconData=" + reactions + ", events=" + events + ", parentMessage=" + parentMessage + ", isReadByAll=" + isReadByAll + ", bubbleProperties=" + view + ", leftIconPopUp=" + leftIconPopUp + ", deliveryStatus=" + deliveryStatus + ", displayDelay=" + displayDelay + ", bottomContainer=" + bottomContainer + ", readOnly=" + readOnly + ", chatSessionId=" + sessionId + ')'
    }
}
