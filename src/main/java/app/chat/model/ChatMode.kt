package app.chat.model

/**
 * The chat window's input mode; [type] is the chat window config's input_snippet_type value.
 */
enum class ChatMode(val type: String) {
    CHAT("chat"),
    TICKETING("ticketing")
}
