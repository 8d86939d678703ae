/*
 * Chat message model carrying rich text with optional link and background colours, alongside the
 * ChatMessageData id, owner, timestamp and read values. Ordering delegates to
 * ChatMessageData.TimestampOrder.compareTimestamps. The window, collection, timeData and
 * markPrimaryUserRead members are fixed exactly as in SnippetMessageData. equals, hashCode and
 * toString are hand-written over the stored values, with constants standing in where a getter
 * would throw.
 */
package app.chat.model5

import app.alert.data.ColorData
import app.ui.label.RichTextData

class SystemMessageType1Data(
    val message: RichTextData,
    val linkColor: ColorData?,
    val backgroundColor: ColorData?,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData?,
    override var timestamp: Long,
    override var hasPrimaryUserRead: Boolean?
): ChatMessageData {
    /**
     * Passes this as the first argument, so by the Comparable contract a negative result places
     * this before other.
     */
    override fun compareTo(other: ChatMessageData): Int {
        return ChatMessageData.TimestampOrder.compareTimestamps(this, other)

    }

    /**
     * Null until assigned; any assignment makes it true, and because it takes part in equals and
     * hashCode, the first assignment changes both.
     */
    override var isLastMessageInWindow: Boolean? = null
        set(window) {
            // the argument is ignored; the message is always marked as last in window
            field = true
        }
    /**
     * Every call throws NullPointerException; the read flag changes only by assigning the
     * hasPrimaryUserRead var directly.
     */
    override fun markPrimaryUserRead() {
        throw NullPointerException()
    }

    /**
     * Reads throw NullPointerException and writes are discarded, so this property cannot be read
     * on this type.
     */
    override var isLastMessageInCollection: Boolean?
        get() = throw NullPointerException()
        set(collection) {
        }

    /**
     * Get and set both throw NullPointerException; there is no backing field.
     */
    override var timeData: RichTextData?
        get() = throw NullPointerException()
        set(reaction) {
            throw NullPointerException()
        }

    /**
     * linkColor is compared too, so two messages with the same text and ids but different link
     * colours are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SystemMessageType1Data) return false

        return message == other.message
                && linkColor == other.linkColor
                && backgroundColor == other.backgroundColor
                && messageId == other.messageId
                && internalMessageId == other.internalMessageId
                && owner == other.owner
                && timestamp == other.timestamp
                && isLastMessageInWindow == other.isLastMessageInWindow
                && hasPrimaryUserRead == other.hasPrimaryUserRead
    }

    /**
     * Follows the equals field order with the 31 multiplier; with a null linkColor, the second
     * step gives 31 * message.hashCode() + 0.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (linkColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + messageId.hashCode()
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        // isLastMessageInCollection is always true
        result = 31 * result + true.hashCode()
        result = 31 * result + (isLastMessageInWindow?.hashCode() ?: 0)
        result = 31 * result + (hasPrimaryUserRead?.hashCode() ?: 0)
        // timeData is always null
        result = 31 * result
        return result
    }

    /**
     * Constants stand in for isLastMessageInCollection and timeData, so printing never calls their
     * throwing getters.
     */
    override fun toString(): String {
        return "SystemMessageType1Data(" +
                "message=$message," +
                " linkColor=$linkColor," +
                " backgroundColor=$backgroundColor," +
                " messageId=$messageId," +
                " internalMessageId=$internalMessageId," +
                " owner=$owner," +
                " timestamp=$timestamp," +
                " isLastMessageInCollection=true," +
                " isLastMessageInWindow=$isLastMessageInWindow," +
                " hasPrimaryUserRead=$hasPrimaryUserRead," +
                " timeData=null)"
    }
}
