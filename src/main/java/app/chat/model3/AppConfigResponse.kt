/*
 * Wraps an app config response: a success flag and the AppConfigs object read from the JSON key
 * config.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppConfigResponse (
    @SerializedName("success")
    @Expose
    var success: Boolean? = null,
    @SerializedName("config")
    @Expose
    var appConfigs: AppConfigs? = null
): Serializable
