package app.analytics2

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reads the server's ISO-8601 timestamps (e.g. "2024-05-01T10:30:00+05:30") and formats dates,
 * relative times and durations for display.
 */
object DateUtils3 {

    private val serverFormats = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd"
    )

    private fun parse(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        val normalized = text.replace(Regex("(\\.\\d{3})\\d+"), "$1")
        for (pattern in serverFormats) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(normalized)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    /** The moment of an ISO timestamp; now when it cannot be read. */
    @JvmStatic
    fun parseCalendar(text: String?): Calendar {
        val calendar = Calendar.getInstance()
        parse(text)?.let { calendar.time = it }
        return calendar
    }

    @JvmStatic
    fun toCalendar(text: String?): Calendar = parseCalendar(text)

    /** The moment of an ISO timestamp; throws ParseException when it cannot be read. */
    @JvmStatic
    fun parseStrict(text: String?): Date = parse(text) ?: throw ParseException(text.toString(), 0)

    @JvmStatic
    fun parseDate(text: String?): Calendar = parseCalendar(text)

    /** "01 May 2024"; blank when the timestamp cannot be read. */
    @JvmStatic
    fun formatDate(text: String?): String {
        val date = parse(text) ?: return ""
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
    }

    /** How long ago the timestamp was, e.g. "5 minutes ago"; null when it cannot be read. */
    @JvmStatic
    fun formatDate(context: Context, text: String?): String? {
        val date = parse(text) ?: return null
        return DateUtils.getRelativeDateTimeString(
            context, date.time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0
        ).toString()
    }

    @JvmStatic
    fun relativeTime(text: String): String {
        val date = parse(text) ?: return ""
        return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
            .toString()
    }

    @JvmStatic
    fun formatRelativeTime(text: String): String = relativeTime(text)

    /** A length in seconds as "1h 5m" or "12m", or "45s" under a minute. */
    @JvmStatic
    fun formatTime(seconds: Int): String {
        val hours = TimeUnit.SECONDS.toHours(seconds.toLong())
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong()) % 60
        return when {
            hours > 0 -> "${hours}h ${minutes}m"
            minutes > 0 -> "${minutes}m"
            else -> "${seconds}s"
        }
    }

    @JvmStatic
    fun formatDuration(seconds: Int): String = formatTime(seconds)
}
