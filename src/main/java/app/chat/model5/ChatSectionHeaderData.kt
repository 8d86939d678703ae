/*
 * Chat list header item carrying a date string and top-margin flag.
 */
package app.chat.model5

data class ChatSectionHeaderData(
    val date: String,
    val shouldAddTopMargin: Boolean
) : ChatItem
