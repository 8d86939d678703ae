package app.chat.model5

import app.ui.label.RichTextData
import java.io.Serializable

/**
 * Equality and hashing cover mutable fields such as internalMessageId and timestamp, so changing
 * them leaves a copy in a hash-based set or map under its old hash.
 */
class DataMessageBubbleContent(
    private val messageId: String,
    private var internalMessageId: String?,
    private val owner: OwnerData,
    private val timeData: RichTextData,
    private var timestamp: Long,
    private val journeyId: String?,
    private val journeyVariableId: String?,
    private val pageId: String?
) : BubbleContentBase(),
    ChatMessageData,
    Serializable {

    private var isLastMessageInCollection: Boolean? = null
    private var isLastMessageInWindow: Boolean? = null

    override fun hasPrimaryUserRead(): Boolean? {
        throw NullPointerException()
    }

    /**
     * Ordering uses the shared ChatMessageData.TimestampOrder comparator, so this type sorts the
     * same way as other ChatMessageData implementations.
     */
    override fun compareTo(other: ChatMessageData): Int =
        ChatMessageData.TimestampOrder.compareTimestamps(this, other)

    override fun isLastMessageInCollection(): Boolean? {
        throw NullPointerException()
    }

    override fun isLastMessageInWindow(): Boolean? {
        throw NullPointerException()
    }

    override fun getOwner(): OwnerData = owner

    override fun getInternalMessageId(): String? = internalMessageId

    override fun markPrimaryUserRead() {
        throw NullPointerException()
    }

    override fun getMessageId(): String = messageId

    override fun setInternalMessageId(value: String?) {
        internalMessageId = value
    }

    override fun setLastMessageInWindow(value: Boolean?) {
        isLastMessageInWindow = true
    }

    override fun getTimestamp(): Long = timestamp

    override fun setLastMessageInCollection(value: Boolean?) {
        isLastMessageInCollection = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataMessageBubbleContent) return false

        // Must check the same fields as hashCode below, or equal objects could hash differently.
        return messageId == other.messageId &&
                internalMessageId == other.internalMessageId &&
                owner == other.owner &&
                timeData == other.timeData &&
                timestamp == other.timestamp &&
                isLastMessageInCollection == other.isLastMessageInCollection &&
                isLastMessageInWindow == other.isLastMessageInWindow &&
                journeyId == other.journeyId &&
                journeyVariableId == other.journeyVariableId &&
                pageId == other.pageId
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + owner.hashCode()
        result = 31 * result + timeData.hashCode()
        // Long.hashCode folds the high 32 bits into the low 32, so a timestamp of 1L shl 32 hashes
        // to 1.
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (isLastMessageInCollection?.hashCode() ?: 0)
        result = 31 * result + (isLastMessageInWindow?.hashCode() ?: 0)
        // hasPrimaryUserRead is always null, so it only adds the factor
        result = 31 * result
        result = 31 * result + (journeyId?.hashCode() ?: 0)
        result = 31 * result + (journeyVariableId?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        return result
    }

    override fun setTimeData(value: RichTextData) {
        throw NullPointerException()
    }

    /**
     * hasPrimaryUserRead is written as a literal null because calling it here would throw.
     */
    override fun toString(): String =
        "DataMessageBubbleContent(messageId=$messageId, internalMessageId=$internalMessageId, owner=$owner, timeData=$timeData, timestamp=$timestamp, isLastMessageInCollection=$isLastMessageInCollection, isLastMessageInWindow=$isLastMessageInWindow, hasPrimaryUserRead=null, journeyId=$journeyId, journeyVariableId=$journeyVariableId, pageId=$pageId)"

    /**
     * A new timestamp changes compareTo order and hashCode, so re-sort or re-insert afterwards.
     */
    override fun setTimestamp(value: Long) {
        timestamp = value
    }

    override fun getTimeData(): RichTextData {
        throw NullPointerException()
    }
}
