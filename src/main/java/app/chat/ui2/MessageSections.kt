/*
 * Groups chat items into day sections and answers lookups over them by message id and by internal
 * message id. add and insert pick the first section whose window [timestamp, timestamp +
 * dayLengthMillis) holds the item's timestamp, and reject an item whose messageId is already in
 * that section. When no section matches, they open a new section at the start of the item's day.
 * sections keeps the order in which sections were created, so findLatest sorts a copy by timestamp
 * before scanning.
 */
package app.chat.ui2

import app.chat.model3.DynamicNodeContent
import app.chat.model5.DataMessageBubbleContent
import app.chat.model5.JourneyMessageBubbleData
import chat.ui.DaySection
import chat.ui.MessageSectionItem
import app.chat.ui3.ChatDateFormatter
import java.util.Date

internal class MessageSections {
    val sections = ArrayList<DaySection>()
    val sectionsByKey = LinkedHashMap<String, DynamicNodeContent?>()

    /**
     * Appends the item, then re-sorts the whole list by the items' natural order, and returns the
     * section touched or null for a duplicate. Example: with a section at 1_000 and
     * dayLengthMillis 86_400_000, a timestamp of 86_401_000 falls past the exclusive end and opens
     * a new section.
     */
    fun add(messageSectionItem: MessageSectionItem): DaySection? {
        val message = messageSectionItem.chatCollectionData

        // Find existing section
        for (section in sections) {
            if (message.timestamp in section.timestamp until (section.timestamp + section.dayLengthMillis)) {
                // Skip if duplicate
                if (section.findByMessageId(message.messageId) != null) return null

                section.chatDataList.add(messageSectionItem)
                section.chatDataList.sort()
                section.chatDataList.indexOf(messageSectionItem)
                return section
            }
        }

        // Create new section
        val newSection = DaySection(ChatDateFormatter.startOfDayMillis(Date(message.timestamp)))
        newSection.addChatData(messageSectionItem)
        sections.add(newSection)
        return newSection
    }

    /**
     * Sets internalMessageId on every item whose messageId matches, across all sections.
     */
    fun updateMessageId(messageId: String, internalMessageId: String) {
        sections.forEach { section ->
            section.findByMessageId(messageId)?.let { item ->
                item.chatCollectionData?.internalMessageId = internalMessageId
            }
        }
    }

    fun containsMessageId(messageId: String): Boolean {
        return sections.any { it.findByMessageId(messageId) != null }
    }

    /**
     * Matches sections the same way as add, but leaves placement within the section to
     * DaySection.addChatData instead of sorting here.
     */
    fun insert(messageSectionItem: MessageSectionItem): DaySection? {
        val message = messageSectionItem.chatCollectionData

        // Find existing section
        for (section in sections) {
            if (message.timestamp in section.timestamp until (section.timestamp + section.dayLengthMillis)) {
                // Skip if duplicate
                if (section.findByMessageId(message.messageId) != null) return null

                section.addChatData(messageSectionItem)
                return section
            }
        }

        // Create new section
        val newSection = DaySection(ChatDateFormatter.startOfDayMillis(Date(message.timestamp)))
        newSection.addChatData(messageSectionItem)
        sections.add(newSection)
        return newSection
    }

    /**
     * Matches on internal message id and returns the first hit in section creation order.
     */
    fun findByMessageId(internalMessageId: String): MessageSectionItem? {
        sections.forEach { section ->
            section.findByInternalMessageId(internalMessageId)?.let { return it }
        }
        return null
    }

    // Newest first; keys listed in excludedKeys are skipped
    fun findLatest(excludedKeys: List<String>?): Pair<String, DynamicNodeContent?>? {
        // Scans from the latest-dated section's last item backwards. The second value of the pair is null
        // when the key has no entry in sectionsByKey; the result is null when no item has an
        // eligible key.
        val ordered = sections.sortedBy { it.timestamp }
        for (s in ordered.size - 1 downTo 0) {
            val section = ordered[s]
            for (i in section.chatDataList.size - 1 downTo 0) {
                // DataMessageBubbleContent is tried before JourneyMessageBubbleData, and an empty
                // excludedKeys list behaves like null.
                val chatData = section.chatDataList[i].chatCollectionData
                (chatData as? DataMessageBubbleContent)?.internalMessageId?.let { key ->
                    if (excludedKeys == null || !excludedKeys.contains(key)) return key to sectionsByKey[key]
                }
                (chatData as? JourneyMessageBubbleData)?.internalMessageId?.let { key ->
                    if (excludedKeys == null || !excludedKeys.contains(key)) return key to sectionsByKey[key]
                }
            }

        }
        return null
    }
}
