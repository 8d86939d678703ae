package app.chat.model5

/**
 * Partial-update payloads for chat list items: which part of a bubble changed.
 */
enum class ChatEvent {
    UPDATE_DELIVERY_STATUS,
    UPDATE_MESSAGE_BODY,
    UPDATE_TAIL_AND_MARGIN
}
