/*
 * Describes a video trailer by its media links and its timings in seconds. It can be read from
 * JSON by Moshi or Gson and passed as a Parcelable. It also carries a mutable played flag that has
 * no JSON name annotation.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Missing links stay null and both durations default to 0, and the five-argument constructor below
 * always starts played at false.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Trailer(
    @Json(name = "media_url")
    @SerializedName("media_url")
    val mediaUrl: String? = null,
    @Json(name = "preview_media_url")
    @SerializedName("preview_media_url")
    val previewMediaUrl: String? = null,
    @Json(name = "original_media_url")
    @SerializedName("original_media_url")
    val originalMediaUrl: String? = null,
    @Json(name = "duration_s")
    @SerializedName("duration_s")
    val durationS: Long = 0,
    @Json(name = "paywall_popup_open_in")
    @SerializedName("paywall_popup_open_in")
    val popupOpenDurationS: Long = 0,
    var played: Boolean = false
) : Parcelable {
    /** The parameter list KotshiTrailerJsonAdapter calls. */
    constructor(
        mediaUrl: String? = null,
        previewMediaUrl: String? = null,
        originalMediaUrl: String? = null,
        durationS: Long = 0,
        popupOpenDurationS: Long = 0
    ) : this(mediaUrl, previewMediaUrl, originalMediaUrl, durationS, popupOpenDurationS, false)
}
