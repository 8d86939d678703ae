/*
 * Holds rate limiting settings from JSON: whether limiting is allowed, max_requests, time_frame
 * and delay. Each field defaults to null when its key is absent.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RateLimitingConfig(
    @Expose
    @SerializedName("allow_rate_limiting")
    val allowRateLimiting:Boolean? = null,
    @Expose
    @SerializedName("max_requests")
    val maxRequests:Int? = null,
    @Expose
    @SerializedName("time_frame")
    val timeFrame:Long? = null,
    @Expose
    @SerializedName("delay")
    val delay:Long? = null
):Serializable{}
