/*
 * Turns millisecond timestamps into English chat labels: a clock time, a today, yesterday or
 * full-date header, a time-or-date stamp, and clip durations in three formats. Day boundaries come
 * from startOfDayMillis, which cuts a time to midnight in the default time zone. The label
 * functions compare the message time against today's midnight and the midnight 24 hours before it.
 * The ChatDateFormatter object forwards each call unchanged as a static.
 */
package app.chat.ui3

import app.theme.AppHelper
import com.elsator.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Read once, when this file's top-level properties are first initialized. If AppHelper.appContext
 * is null then, the label stays null and the functions below print an empty string.
 */
val todayLabel: String? = AppHelper.appContext?.getString(R.string.chat_sdk_today)
val yesterdayLabel: String? = AppHelper.appContext?.getString(R.string.chat_sdk_yesterday)

/**
 * A new SimpleDateFormat is built per call, so no formatter is shared between threads.
 * Locale.ENGLISH keeps AM/PM in English.
 */
fun formatTime(timeMs: Long): String {
    val sdf = SimpleDateFormat("h:mm a", Locale.ENGLISH)
    return sdf.format(Date(timeMs))
}

/**
 * Today covers [midnight, midnight + 86,400,000 ms) and yesterday the 24 hours before it. Any
 * other time, future ones included, prints as day, full month name and four-digit year.
 */
fun formatDateLabel(timeMs: Long): String {
    val today = Date().startOfDayMillis()

    return when {

        timeMs >= today &&
                timeMs < today + 24 * 60 * 60 * 1000 ->
            todayLabel ?: ""

        timeMs >= Date().startOfDayMillis() - 24 * 60 * 60 * 1000 &&
                timeMs < Date().startOfDayMillis() ->
            yesterdayLabel ?: ""

        else ->
            SimpleDateFormat(
                "d MMMM yyyy",
                Locale.ENGLISH
            ).format(Date(timeMs))
    }
}

/**
 * Only the time-of-day fields are zeroed, and the date is kept.
 */
fun Date.startOfDayMillis(): Long {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
}

/**
 * Uses the same day windows as formatDateLabel. Today shows only the time, and yesterday shows the
 * label plus the time. Older or future times show day, short month and time, adding a two-digit
 * year only when the year differs from the current one.
 */
fun formatTimeOrDate(timeMs: Long): String {
    val today = Date().startOfDayMillis()
    return when {
        timeMs >= today && timeMs < today + 86400000 -> {
            SimpleDateFormat("h:mm a", Locale.ENGLISH)
                .format(Date(timeMs))
        }
        timeMs >= Date().startOfDayMillis() - 86400000 &&
                timeMs < Date().startOfDayMillis() -> {
            "%s %S".format(yesterdayLabel ?: "", SimpleDateFormat("h:mm a", Locale.ENGLISH).format(Date(timeMs)))
        }
        else -> {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val messageYear = Calendar.getInstance()
                .apply { time = Date(timeMs) }
                .get(Calendar.YEAR)

            val pattern =
                if (messageYear == currentYear)
                    "d MMM h:mm a"
                else
                    "d MMM yy h:mm a"

            SimpleDateFormat(pattern, Locale.ENGLISH)
                .format(Date(timeMs))
        }
    }
}

/**
 * Null or non-positive input gives "00:00", not the four-field form. Example: 3,723,456 ms splits
 * into 1 h, 2 min, 3 s and 456 ms, printed as "01:02:03:456".
 */
fun formatDurationWithMillis(timeMs: Long?): String {
    if (timeMs ==null || timeMs <= 0) return "00:00"

    val totalMillis = timeMs

    val hours = (totalMillis / 1000 / 3600).toInt()
    val minutes = ((totalMillis / 1000 / 60) % 60).toInt()
    val seconds = ((totalMillis / 1000) % 60).toInt()
    val millis = (totalMillis % 1000).toInt()

    return "%02d:%02d:%02d:%03d".format(
        hours,
        minutes,
        seconds,
        millis
    )
}

/**
 * Rounds to the nearest second first, so 59,500 ms becomes 60 s and prints "01:00". The hour field
 * appears only from 3,600 s, so 3,725,000 ms prints "01:02:05".
 */
fun formatDuration(timeMs: Long?): String {
    if (timeMs ==null || timeMs <= 0) return "00:00"

    val totalSeconds = (timeMs / 1000.0).roundToLong()

    val hours = totalSeconds / 3600
    val minutes = (totalSeconds / 60) % 60
    val seconds = totalSeconds % 60

    return if (hours > 0) {
        "%02d:%02d:%02d".format(
            hours.toInt(),
            minutes.toInt(),
            seconds.toInt()
        )
    } else {
        "%02d:%02d".format(
            minutes.toInt(),
            seconds.toInt()
        )
    }
}

/**
 * Same layout as formatDuration, but 59,999 ms gives 59 s and prints "00:59".
 */
fun formatDurationSeconds(timeMs: Long?): String {

    if (timeMs == null || timeMs <= 0) return "00:00"

    // convert to seconds (integer) instead of rounding
    val totalSeconds = (timeMs / 1000.0).toLong()

    val hours = totalSeconds / 3600
    val minutes = (totalSeconds / 60) % 60
    val seconds = totalSeconds % 60

    return if (hours > 0) {
        "%02d:%02d:%02d".format(
            hours.toInt(),
            minutes.toInt(),
            seconds.toInt()
        )
    } else {
        "%02d:%02d".format(
            minutes.toInt(),
            seconds.toInt()
        )
    }
}

/**
 * The caller's pattern goes straight to SimpleDateFormat, which throws IllegalArgumentException
 * when the pattern is invalid.
 */
fun formatDate(timeMs: Long, pattern: String): String {

    val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
    return sdf.format(Date(timeMs))
}

/**
 * The formatters above in the static form their callers use (`ChatDateFormatter.formatTime(t)`,
 * also from Java).
 */
object ChatDateFormatter {
    @JvmStatic
    val todayLabel: String? get() = app.chat.ui3.todayLabel

    @JvmStatic
    val yesterdayLabel: String? get() = app.chat.ui3.yesterdayLabel

    @JvmStatic
    fun formatTime(timeMs: Long): String = app.chat.ui3.formatTime(timeMs)

    @JvmStatic
    fun formatDateLabel(timeMs: Long): String = app.chat.ui3.formatDateLabel(timeMs)

    @JvmStatic
    fun startOfDayMillis(date: Date): Long = date.startOfDayMillis()

    @JvmStatic
    fun formatTimeOrDate(timeMs: Long): String = app.chat.ui3.formatTimeOrDate(timeMs)

    @JvmStatic
    fun formatDurationWithMillis(timeMs: Long?): String = app.chat.ui3.formatDurationWithMillis(timeMs)

    @JvmStatic
    fun formatDuration(timeMs: Long?): String = app.chat.ui3.formatDuration(timeMs)

    @JvmStatic
    fun formatDurationSeconds(timeMs: Long?): String = app.chat.ui3.formatDurationSeconds(timeMs)

    @JvmStatic
    fun formatDate(timeMs: Long, pattern: String): String = app.chat.ui3.formatDate(timeMs, pattern)
}
