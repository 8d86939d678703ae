package app.chat.model3

/**
 * Who answers in the conversation (the session's chat type): the bot, or a human agent's chat.
 * The names are the values the server sends.
 */
enum class ChatError {
    bot,
    chat,
    human
}
