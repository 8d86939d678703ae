/*
 * Response model holding an optional list of CategoryVideos under the JSON key items, readable by
 * Moshi or Gson, and Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class VideoContentUnitsV1ApiResponse(
    @SerializedName("items")
    @Json(name = "items")
    val items: List<CategoryVideos>? = null
) : Parcelable
