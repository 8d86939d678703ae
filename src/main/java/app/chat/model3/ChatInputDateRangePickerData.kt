/*
 * Holds a date range picker's limits, read from JSON, and the range the user chose. The input
 * counts as empty until dateRange is set, and isValid returns false while it is null. Otherwise
 * isValid checks the span between the end and start values against the day limits.
 */
package app.chat.model3

import symelix.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatInputDateRangePickerData(
    @Expose @SerializedName("min_start_date") val maxStartDate: String?,
    @Expose @SerializedName("max_end_date") val maxEndDate: String?,

    @Expose @SerializedName("min_days") val minDays: Int?,
    @Expose @SerializedName("max_days") val maxDays: Int?,

    @Expose @SerializedName("button") val buttonData: TextData?,

    @Expose @SerializedName("meta_data") val metaData: Map<String, String>?,
) : ChatInputData {

    override fun isEmpty(): Boolean {
        return dateRange == null
    }

    override fun isValid(): Boolean {
        val d = dateRange ?: return false

        val diffDays = d.endDate - d.startDate

        // The lower bound uses minDays minus one. For example, minDays 3 needs a span of at least
        // 2 days in milliseconds, while maxDays 5 allows up to exactly 5 days.
        if(minDays != null && diffDays < java.util.concurrent.TimeUnit.DAYS.toMillis((minDays.toInt() - 1).toLong())){
            return false
        }

        if(maxDays != null && diffDays > java.util.concurrent.TimeUnit.DAYS.toMillis(maxDays.toLong())){
            return false
        }

        return true
    }

    /**
     * A body field, so it is not part of equals, hashCode or copy.
     */
    @JvmField var dateRange: DateRangePair? = null
}
