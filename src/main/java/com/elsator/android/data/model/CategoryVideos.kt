package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nf.Json
import nf.JsonClass
import u8.SerializedName

/**
 * Both fields default to null, so an object missing either key still parses.
 */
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
