/*
 * Wraps one ChatMessageData with optional snippets. Ordering defers entirely to the wrapped
 * message and ignores snippets, while data-class equality compares both fields.
 */
package chat.ui

import app.chat.model5.ChatMessageData
import java.io.Serializable

data class MessageSectionItem(val chatCollectionData: ChatMessageData, val snippets: List<*>?) : Serializable,
    Comparable<MessageSectionItem> {

    constructor(chatCollectionData: ChatMessageData) : this(chatCollectionData, null)

    override fun compareTo(other: MessageSectionItem): Int {
        return chatCollectionData.compareTo(other.chatCollectionData)
    }
}
