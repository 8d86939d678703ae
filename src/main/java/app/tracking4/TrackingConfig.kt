/*
 * Holds two impression thresholds parsed by Gson: a minimum visible time in milliseconds and a
 * minimum visible percentage. Both are private, nullable vals, and the class exposes them only
 * through equals, hashCode and toString.
 */
package app.tracking4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrackingConfig : Serializable {

    @SerializedName("min_impression_time_in_millis")
    @Expose
    private val minImpressionTimeInMillis: Long? = null

    @SerializedName("min_impression_visible_percentage")
    @Expose
    private val minImpressionVisiblePercentage: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingConfig) return false

        if (minImpressionTimeInMillis != other.minImpressionTimeInMillis) return false
        if (minImpressionVisiblePercentage != other.minImpressionVisiblePercentage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minImpressionTimeInMillis?.hashCode() ?: 0
        // The percentage is added as its own value, with null counting as 0. For example, a null
        // time and a percentage of 50 give 31*0+50 = 50.
        result = 31 * result + (minImpressionVisiblePercentage ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackingConfig(minImpressionTimeInMillis=$minImpressionTimeInMillis, minImpressionVisiblePercentage=$minImpressionVisiblePercentage)"
    }

}
