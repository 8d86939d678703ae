/*
 * Request body that registers a device token under a uuid; Gson writes each field under the
 * snake_case name given in its annotation.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must supply uuid, device_token and push_enabled; hardware_type, app_type and version
 * take fixed defaults when omitted.
 */
data class FCMTokenRequestBody(
    @Expose
    @SerializedName("uuid")
    val uuid: String,
    @Expose
    @SerializedName("device_token")
    val device_token: String,
    @Expose
    @SerializedName("hardware_type")
    val hardware_type: String = "android",
    @Expose
    @SerializedName("push_enabled")
    val push_enabled: Int,
    @Expose
    @SerializedName("app_type")
    val app_type: String = "CHAT",
    @Expose
    @SerializedName("version")
    val version: String = "0.69.3"
) : Serializable
