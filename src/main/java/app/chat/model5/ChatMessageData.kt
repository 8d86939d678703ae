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
    var internalMessageId: String?

    /**
     * Returns the identifier of this message.
     */
    val messageId: String

    /**
     * Returns the owner of this message.
     */
    val owner: OwnerData?

    /**
     * The timestamp used to order messages.
     *
     * compareTo uses only this value, so two distinct messages with equal timestamps compare as 0,
     * and a TreeSet keeps just one of them. After changing it, any sorted collection holding the
     * message must be re-sorted.
     */
    var timestamp: Long

    /**
     * The text describing the message time.
     */
    var timeData: RichTextData?

    /**
     * Indicates whether the primary user has read this message, or null when unknown.
     */
    val hasPrimaryUserRead: Boolean?

    /**
     * Marks the message as read by the primary user.
     */
    fun markPrimaryUserRead()

    /**
     * Whether this message is the last one inside its collection; null stands for unknown.
     */
    var isLastMessageInCollection: Boolean?

    /**
     * Null is accepted and stands for an unknown position.
     */
    var isLastMessageInWindow: Boolean?

    /**
     * Orders messages by timestamp.
     *
     * @param other the message to compare with
     * @return negative if this message occurs before [other], zero if equal timestamps,
     * positive otherwise
     */
    override fun compareTo(other: ChatMessageData): Int = timestamp.compareTo(other.timestamp)

    /** The shared ordering of messages by timestamp, which the bubble models' compareTo call. */
    object TimestampOrder {
        fun compareTimestamps(first: ChatMessageData, second: ChatMessageData): Int =
            first.timestamp.compareTo(second.timestamp)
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
        fun onScaleChanged(analyticsKeys: SeparatorMessageData, scale: Float)
    }
}
