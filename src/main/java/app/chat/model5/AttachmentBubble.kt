/*
 * Extends a text bubble with an optional media list and a separator flag.
 */
package app.chat.model5

import app.chat.model.ChatGenericMediaData

interface AttachmentBubble: TextBubble {
    val shouldShowSeparator: Boolean
    var mediaList: List<ChatGenericMediaData>?
}
