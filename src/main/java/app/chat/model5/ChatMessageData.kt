package app.chat.model5

import app.ui.label.RichTextData

/**
 * Base contract for chat message payloads.
 *
 * Messages are [Comparable] and ordered by their timestamp.
 */
interface ChatMessageData: ChatItem, Comparable<ChatMessageData> {

    /**
     * The internal id can be set after construction, and null is accepted.
     */
    fun setInternalMessageId(id: String?)

    /**
     * Returns the identifier of this message.
     */
    fun getMessageId(): String

    /**
     * Returns the internal identifier of this message, if assigned.
     */
    fun getInternalMessageId(): String?

    /**
     * Returns the owner of this message.
     */
    fun getOwner(): OwnerData

    /**
     * Returns the timestamp used to order messages.
     */
    fun getTimestamp(): Long

    /**
     * compareTo uses only this value, so two distinct messages with equal timestamps compare as 0,
     * and a TreeSet keeps just one of them. After changing it, any sorted collection holding the
     * message must be re-sorted.
     */
    fun setTimestamp(value: Long)

    /**
     * Returns the text describing the message time.
     */
    fun getTimeData(): RichTextData

    fun setTimeData(value: RichTextData)

    /**
     * Indicates whether the primary user has read this message, or null when unknown.
     */
    fun hasPrimaryUserRead(): Boolean?

    /**
     * Marks the message as read by the primary user.
     */
    fun markPrimaryUserRead()

    /**
     * Returns whether this message is the last one inside its collection.
     */
    fun isLastMessageInCollection(): Boolean?

    fun isLastMessageInWindow(): Boolean?

    /**
     * Updates the flag for whether this message is the last in its collection.
     *
     * @param value true when the message is last in collection, false otherwise.
     */
    fun setLastMessageInCollection(value: Boolean?)

    /**
     * Null is accepted and stands for an unknown position.
     */
    fun setLastMessageInWindow(value: Boolean?)

    /**
     * Orders messages by timestamp.
     *
     * @param other the message to compare with
     * @return negative if this message occurs before [other], zero if equal timestamps,
     * positive otherwise
     */
    override fun compareTo(other: ChatMessageData): Int = getTimestamp().compareTo(other.getTimestamp())

    /** The shared ordering of messages by timestamp, which the bubble models' compareTo call. */
    object TimestampOrder {
        fun compareTimestamps(first: ChatMessageData, second: ChatMessageData): Int =
            first.getTimestamp().compareTo(second.getTimestamp())
    }

    /**
     * Scale callbacks carry the analytics keys of the item whose scale changed.
     */
    interface MessageListener {
        /**
         * Invoked with an updated message text.
         *
         * @param message updated message payload.
         */
        fun onMessageChanged(message: String)

        /**
         * Invoked with a scale value.
         *
         * @param analyticsKeys the item the scale belongs to.
         * @param scale scale value.
         */
        fun onScaleChanged(analyticsKeys: AnalyticsKeys, scale: Float)
    }
}
