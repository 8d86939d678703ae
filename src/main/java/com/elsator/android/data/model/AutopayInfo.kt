/*
 * Carries the autopay explanation content: an optional PremiumCta, a description, and a video URL
 * and duration. Every field is nullable, defaults to null, maps to snake_case JSON keys for Gson
 * and Moshi, and is parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AutopayInfo(
    @SerializedName("cta")
    @Json(name = "cta") val cta: PremiumCta? = null,

    @SerializedName("description")
    @Json(name = "description") val description: String? = null,

    @SerializedName("video_url")
    @Json(name = "video_url") val videoUrl: String? = null,

    @SerializedName("video_duration")
    @Json(name = "video_duration") val videoDuration: Int? = null,
) : Parcelable
