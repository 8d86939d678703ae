/*
 * A broken-down GMT date and time whose ordering comes only from timestamp, so two instances with
 * equal timestamps compare as 0 even if other fields differ; START is the epoch.
 */
package time.gmt

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {

    override fun compareTo(other: GMTDate) = timestamp.compareTo(other.timestamp)

    companion object {
        val START = toGmtDate(0)
    }
}
