package app.chat.model3

import java.io.Serializable

/**
 * Nothing checks that startDate precedes endDate, so callers must keep that order.
 */
data class DateRangePair(val startDate: Long, val endDate: Long) : Serializable
