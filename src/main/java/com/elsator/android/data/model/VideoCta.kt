/*
 * Parcelable call-to-action model for a video, with text, an icon URL, a link and a display second
 * that falls back to 0. The link property has no explicit name, so both libraries use the key
 * link.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class VideoCta(
    @SerializedName("cta") @Json(name = "cta") val cta: String? = null,
    @SerializedName("icon_url") @Json(name = "icon_url") val icon: String? = null,
    val link: String? = null,
    @SerializedName("display_second") @Json(name = "display_second") val displaySecond: Int = 0
): Parcelable
