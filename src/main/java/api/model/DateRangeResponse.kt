package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A selected date range.
 * @param[metaData] data associated with the object
 * @param[startDate] start date
 * @param[endDate] end date
 */
data class DateRangeResponse(
    @Expose
    @SerializedName("meta_data")
    val metaData: Map<String, String>,
    @Expose
    @SerializedName("start_date")
    val startDate: String,
    @Expose
    @SerializedName("end_date")
    val endDate: String,
    @Expose
    @SerializedName("type")
    var type: String? = "date-range"
) : Serializable
