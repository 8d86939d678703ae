package com.elsator.android.data.model

import android.os.Parcelable
import gson.SerializedName
import moshi.Json
import moshi.JsonClass

/**
 * Both properties default to null, so JSON lacking either key still parses.
 */
@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class VideoActivityType(
    @Json(name = "id") @SerializedName("id") val id: Int? = null,
    @Json(name = "title") @SerializedName("title") val title: String? = null,
) : Parcelable
