/*
 * Holds one chat message in bubble form, with its ids, owner, time text, timestamp and optional
 * journey and page ids, as ChatMessageData. The interface's read accessors and markPrimaryUserRead
 * throw NullPointerException, so code using it must not read them. Values set through the setters
 * are kept in private fields. Those fields are seen only by equals, hashCode and toString.
 */
package app.chat.model5

import app.alert.data.BubbleContentBase
import app.ui.label.RichTextData
import java.io.Serializable

class DataMessageBubbleContent(
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    timeData: RichTextData,
    override var timestamp: Long,
    private val journeyId: String?,
    private val journeyVariableId: String?,
    private val pageId: String?
) : BubbleContentBase(),
    ChatMessageData,
    Serializable {

    /**
     * Stores what the isLastMessageInCollection setter receives; it stays null until that setter
     * runs.
     */
    private var lastMessageInCollection: Boolean? = null
    private var lastMessageInWindow: Boolean? = null

    /**
     * Keeps the constructor's timeData because the overriding timeData property throws on both get
     * and set; equals, hashCode and toString read this field instead.
     */
    private val timeDataValue: RichTextData = timeData

    override val hasPrimaryUserRead: Boolean?
        get() = throw NullPointerException()

    override var isLastMessageInCollection: Boolean?
        get() = throw NullPointerException()
        set(value) {
            lastMessageInCollection = value
        }

    override var isLastMessageInWindow: Boolean?
        get() = throw NullPointerException()
        set(value) {
            lastMessageInWindow = value
        }

    override var timeData: RichTextData?
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }

    /**
     * Defers to the shared TimestampOrder helper, passing this as the first argument, so this type
     * sorts the same way as any other ChatMessageData that uses the helper.
     */
    override fun compareTo(other: ChatMessageData): Int =
        ChatMessageData.TimestampOrder.compareTimestamps(this, other)

    override fun markPrimaryUserRead() {
        throw NullPointerException()
    }

    /**
     * Compares the two mutable last-message flags as well. So two instances with equal ids stop
     * being equal once only one of them has a flag set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataMessageBubbleContent) return false

        return messageId == other.messageId &&
                internalMessageId == other.internalMessageId &&
                owner == other.owner &&
                timeDataValue == other.timeDataValue &&
                timestamp == other.timestamp &&
                lastMessageInCollection == other.lastMessageInCollection &&
                lastMessageInWindow == other.lastMessageInWindow &&
                journeyId == other.journeyId &&
                journeyVariableId == other.journeyVariableId &&
                pageId == other.pageId
    }

    /**
     * Folds fields in the same order as equals, multiplying by 31 at each step, and a null field
     * adds 0. Because the last-message flags are included, setting a flag after the object is put
     * in a hashed collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + owner.hashCode()
        result = 31 * result + timeDataValue.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (lastMessageInCollection?.hashCode() ?: 0)
        result = 31 * result + (lastMessageInWindow?.hashCode() ?: 0)
        // hasPrimaryUserRead is always null, so it only adds the factor
        result = 31 * result
        result = 31 * result + (journeyId?.hashCode() ?: 0)
        result = 31 * result + (journeyVariableId?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads the private fields rather than the throwing overrides, and prints hasPrimaryUserRead
     * as the literal text null.
     */
    override fun toString(): String =
        "DataMessageBubbleContent(messageId=$messageId, internalMessageId=$internalMessageId, owner=$owner, timeData=$timeDataValue, timestamp=$timestamp, isLastMessageInCollection=$lastMessageInCollection, isLastMessageInWindow=$lastMessageInWindow, hasPrimaryUserRead=null, journeyId=$journeyId, journeyVariableId=$journeyVariableId, pageId=$pageId)"

}
