/*
 * Holds Gson-read delay and duration as nullable Longs that stay null when absent from JSON.
 */
package app.data.snippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TimingData: Serializable {
    @Expose
    @SerializedName("delay")
    private var delay: Long? = null

    @Expose
    @SerializedName("duration")
    private var duration: Long? = null
}
