/*
 * Holds three optional install-referrer strings, each defaulting to null, with identical JSON keys
 * declared for Moshi, which generates its adapter, and Gson.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallReferrerBody(
    @Json(name = "install_referrer")
    @SerializedName("install_referrer")
    val installReferrer: String? = null,
    @Json(name = "utm_medium")
    @SerializedName("utm_medium")
    val utmMedium: String? = null,
    @Json(name = "utm_source")
    @SerializedName("utm_source")
    val utmSource: String? = null
)
