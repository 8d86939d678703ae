/*
 * Holds optional video data (duration in seconds, video URL, loading image URL) that Moshi or Gson
 * map from snake_case JSON keys and Android can pass as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MediaDetails(
    @Json(name = "video_duration_s") @SerializedName("video_duration_s") val videoDurationS: Int? = null,
    @Json(name = "video_url") @SerializedName("video_url") val videoUrl: String? = null,
    @Json(name = "video_loader_image_url") @SerializedName("video_loader_image_url") val videoLoaderImageUrl: String? = null
) : Parcelable
