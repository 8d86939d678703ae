/*
 * Wraps a deferred config response: a success flag and a ConfigResponse read from the JSON key
 * config.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeferredAppConfig (
    @SerializedName("success")
    @Expose
    var success: Boolean? = null,
    @SerializedName("config")
    @Expose
    var config: ConfigResponse? = null
): Serializable
