/*
 * Holds one analytics record that Gson turns into the JSON list sent by logEvent, with each
 * property written under the snake_case key given in its SerializedName.
 */
package com.dorvador.sdk.mediation.analytics

import com.dorvador.sdk.mediation.EventType
import com.google.gson.annotations.SerializedName

/**
 * The converter uses a default Gson, so a null userId or ext is left out of the JSON rather than
 * written as null. JvmSuppressWildcards keeps the deviceInfo value type as plain String in the
 * generic signature instead of a wildcard.
 */
internal data class Event(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("pkg_name") val pkgName: String,
    @SerializedName("sdk_ver") val sdkVer: String,
    @SerializedName("req_id") val reqId: String,
    @SerializedName("event_type") val eventType: EventType,
    @SerializedName("client_ts") val clientTs: Long,
    @SerializedName("ext") val ext: Map<String, Any>?,
    @SerializedName("ad_type") val adType: String,
    @SerializedName("placement_id") val placementId: String,
    @SerializedName("adunit_id") val adUnitId: String,
    @SerializedName("sdk_name") val sdkName: String,
    @SerializedName("user_agent") val userAgent: String,
    @SerializedName("network_type") val networkType: String,
    @SerializedName("ip") val ipAddress: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("dev_info") val deviceInfo: Map<String, @JvmSuppressWildcards String>
)
