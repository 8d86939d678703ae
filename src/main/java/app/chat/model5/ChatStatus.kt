package app.chat.model5

/**
 * Live state of a message or banner pushed to the chat window.
 */
enum class ChatStatus {
    VISIBLE,
    GONE,
    RETRY,
    RESOLVED
}
