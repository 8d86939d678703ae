package app.chat.ui3

/**
 * A null isUserTheSender is treated as receiver by createBubbleData.
 */
interface SenderAware {
    val isUserTheSender: Boolean?
}
