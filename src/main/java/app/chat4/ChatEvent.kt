/*
 * Sealed chat events; the only case carries an internal message id to mark as read.
 */
package app.chat4

internal sealed class ChatEvent {

    class MarkAsReadEvent(val internalMessageId: String) : ChatEvent()
}
