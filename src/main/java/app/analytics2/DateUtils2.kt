package app.analytics2

import java.util.Calendar
import java.util.Date

/** Calendar-day comparisons used to send an event at most once a day and to group items by week. */
object DateUtils2 {

    /** True when both dates fall on the same calendar day in the device's time zone; false if either is null. */
    fun isSameDay(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return false
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.ERA) == b.get(Calendar.ERA) &&
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** True when both dates fall in the same week (the locale's first day of week); false if either is null. */
    fun isWithinSameWeek(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return false
        return isSameDay(weekStart(first), weekStart(second))
    }

    private fun weekStart(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    }.time
}
