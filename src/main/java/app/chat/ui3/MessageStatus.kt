package app.chat.ui3

/**
 * Delivery state of a chat message, in the order a sent message passes through it; FAILED when it
 * could not be sent.
 */
enum class MessageStatus {
    SENDING,
    SENT,
    DELIVERED,
    READ,
    FAILED
}
