/*
 * Builds the last-seen line for a chat header from a localized prefix followed by a time for
 * today, the day label alone for yesterday, or a phrase with the date for any other day.
 */
package app.chat.ui2

import com.elsator.android.R
import app.chat.ui3.ChatDateFormatter
import app.ui.label.RichTextData

fun formatLastSeen(timestamp: Long): RichTextData {
    val prefix = ResourceUtils.getString(R.string.chat_sdk_last_seen)
    val day = ChatDateFormatter.formatDateLabel(timestamp)

    // The branch is chosen by comparing the day label with the formatter's today and yesterday
    // labels, so only today's case shows a time.
    val formatted = when (day) {
        ChatDateFormatter.todayLabel -> {
            val time = ChatDateFormatter.formatTime(timestamp)
            ResourceUtils.getFormattedString(R.string.chat_sdk_last_seen_at, time)
        }

        ChatDateFormatter.yesterdayLabel -> ChatDateFormatter.formatDateLabel(timestamp)

        else -> {
            val date = ChatDateFormatter.formatDateLabel(timestamp)
            ResourceUtils.getFormattedString(R.string.chat_sdk_last_seen_on, date)
        }
    }

    // The prefix and the formatted part are joined with no separator added here.
    val text = StringBuilder(prefix)
        .append(formatted)
        .toString()

    return RichTextData(text)
}
