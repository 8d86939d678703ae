/*
 * Pairs a start and end Long, exposed to Java as fields.
 */
package app.chat.model3

import java.io.Serializable

data class DateRangePair(@JvmField val startDate: Long, @JvmField val endDate: Long) : Serializable
