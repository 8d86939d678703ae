/*
 * Groups MessageSectionItem entries under one day's timestamp. Items keep insertion order, lookups
 * scan the list linearly, and sections sort by timestamp alone.
 */
package chat.ui

class DaySection(val timestamp: Long) : Comparable<DaySection> {
    val chatDataList = ArrayList<MessageSectionItem>()
    /**
     * 1000 * 24 * 60 * 60 = 86,400,000, which fits in Int without overflow.
     */
    val dayLengthMillis : Int = 1000 * 24 * 60 * 60

    fun addChatData(chatData: MessageSectionItem) {
        // Appends without sorting or duplicate checks, so order is the order of calls.
        chatDataList.add(chatData)
        chatDataList.size
    }

    /**
     * Returns the first item whose message id matches, or null when nothing matches or the list is
     * empty.
     */
    fun findByMessageId(messageId: String): MessageSectionItem? {
        for (chatData in chatDataList) {
            if (chatData.chatCollectionData.messageId == messageId) {
                return chatData
            }
        }
        return null
    }

    fun findByInternalMessageId(internalMessageId: String): MessageSectionItem? {
        for (chatData in chatDataList) {
            if (chatData.chatCollectionData.internalMessageId == internalMessageId) {
                return chatData
            }
        }
        return null
    }

    /**
     * Ascending timestamps sort sections oldest first, and equal timestamps compare as 0.
     */
    override fun compareTo(other: DaySection): Int = this.timestamp.compareTo(other.timestamp)
}
