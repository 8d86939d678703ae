/*
 * Parcelable model pairing an optional creator User with an optional list of VideoContentUnit
 * items, mapped from the creator and content_units keys for both Moshi and Gson.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class CategoryVideos(
    @SerializedName("creator")
    @Json(name = "creator")
    val creator: User? = null,

    @SerializedName("content_units")
    @Json(name = "content_units")
    val contentUnits: List<VideoContentUnit>? = null
): Parcelable
