/*
 * Chat message model with no content of its own, holding only the ChatMessageData id, owner,
 * timestamp and read values. isLastMessageInWindow turns true on any assignment.
 * markPrimaryUserRead and timeData throw, and isLastMessageInCollection throws on read while
 * ignoring writes. Ordering delegates to ChatMessageData.TimestampOrder, and equals, hashCode and
 * toString are hand-written over the stored values.
 */
package app.chat.model5

import app.ui.label.RichTextData

class SnippetMessageData(
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData?,
    override var timestamp: Long,
    override var hasPrimaryUserRead: Boolean?
): ChatMessageData {
    /**
     * Null until first assigned and true afterwards, so the first assignment changes equals and
     * hashCode.
     */
    override var isLastMessageInWindow: Boolean? = null
        set(window) {
            // the argument is ignored; the message is always marked as last in window
            field = true
        }
    /**
     * Always throws NullPointerException; since hasPrimaryUserRead is a var here, the read flag
     * changes only by assigning it directly.
     */
    override fun markPrimaryUserRead() {
        throw NullPointerException()
    }

    /**
     * Reading throws NullPointerException; written values are discarded.
     */
    override var isLastMessageInCollection: Boolean?
        get() = throw NullPointerException()
        set(collection) {
        }

    /**
     * Get and set both throw NullPointerException.
     */
    override var timeData: RichTextData?
        get() = throw NullPointerException()
        set(reaction) {
            throw NullPointerException()
        }

    override fun compareTo(other: ChatMessageData): Int {
        return ChatMessageData.TimestampOrder.compareTimestamps(this, other)
    }

    /**
     * Every compared value except messageId and owner is mutable, so changing one after insertion
     * into a hash-based collection moves the object's bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SnippetMessageData) return false

        return messageId == other.messageId
                && internalMessageId == other.internalMessageId
                && owner == other.owner
                && timestamp == other.timestamp
                && isLastMessageInWindow == other.isLastMessageInWindow
                && hasPrimaryUserRead == other.hasPrimaryUserRead
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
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
     * Writes constants for isLastMessageInCollection and timeData, keeping toString clear of their
     * throwing getters.
     */
    override fun toString(): String {
        return "SnippetMessageData(" +
                "messageId=$messageId," +
                " internalMessageId=$internalMessageId," +
                " owner=$owner," +
                " timestamp=$timestamp," +
                " isLastMessageInCollection=true," +
                " isLastMessageInWindow=$isLastMessageInWindow," +
                " hasPrimaryUserRead=$hasPrimaryUserRead," +
                " timeData=null)"
    }
}
