package app.chat.model5

/**
 * Side a chat bubble stands on: SENDER for the user's own messages, RECEIVER for the agent's,
 * ZIA_SENDER for the bot's.
 */
enum class BubbleSide {
    SENDER,
    RECEIVER,
    ZIA_SENDER
}
