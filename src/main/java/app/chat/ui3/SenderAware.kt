package app.chat.ui3

/**
 * A null isSender is treated as receiver by createBubbleData.
 */
interface SenderAware {
    val isSender: Boolean?
}
