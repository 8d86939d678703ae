package com.dorvador.sdk.mediation.analytics

import com.dorvador.sdk.mediation.EventType
import com.google.gson.annotations.SerializedName as b

/**
 * Only userId and ext may be null. Equality covers all seventeen fields, so events differing only
 * in clientTs are distinct.
 */
internal data class Event(
    @b("id") val id: String,
    @b("user_id") val userId: String?,
    @b("pkg_name") val pkgName: String,
    @b("sdk_ver") val sdkVer: String,
    @b("req_id") val reqId: String,
    @b("event_type") val eventType: EventType,
    @b("client_ts") val clientTs: Long,
    @b("ext") val ext: Map<String, Any>?,
    @b("ad_type") val adType: String,
    @b("placement_id") val placementId: String,
    @b("adunit_id") val adUnitId: String,
    @b("sdk_name") val sdkName: String,
    @b("user_agent") val userAgent: String,
    @b("network_type") val networkType: String,
    @b("ip") val ipAddress: String,
    @b("session_id") val sessionId: String,
    @b("dev_info") val deviceInfo: Map<String, @JvmSuppressWildcards String>
)
