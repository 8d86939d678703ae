/*
 * Builds a GMTDate by reading each field from a GMT Calendar, and uses the current time when no
 * timestamp is passed.
 */
package time.gmt

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val GMT: TimeZone = TimeZone.getTimeZone("GMT")

fun toGmtDate(timestamp: Long? = null): GMTDate {
    val calendar = Calendar.getInstance(GMT, Locale.ROOT)
    if (timestamp != null) calendar.timeInMillis = timestamp

    val gmtOffset = calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]

    // Calendar numbers weekdays from Sunday=1 to Saturday=7, so (day + 5) % 7 maps Monday (2) to
    // WeekDay index 0 and Sunday (1) to index 6; Calendar.MONTH is already zero-based.
    return GMTDate(
            seconds = calendar[Calendar.SECOND],
            minutes = calendar[Calendar.MINUTE],
            hours = calendar[Calendar.HOUR_OF_DAY],
            dayOfWeek = WeekDay.values()[(calendar[Calendar.DAY_OF_WEEK] + 5) % 7],
            dayOfMonth = calendar[Calendar.DAY_OF_MONTH],
            dayOfYear = calendar[Calendar.DAY_OF_YEAR],
            month = Month.values()[calendar[Calendar.MONTH]],
            year = calendar[Calendar.YEAR],
            timestamp = calendar.timeInMillis + gmtOffset
    )
}
