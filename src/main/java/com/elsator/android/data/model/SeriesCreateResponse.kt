/*
 * Carries the reply to creating a series: an optional series plus optional content-unit and
 * category lists, mapped from snake_case JSON keys for Moshi and Gson.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class SeriesCreateResponse(
    @SerializedName("series") @Json(name = "series") val series: Series?,
    @SerializedName("content_units") @Json(name = "content_units") val videoContentUnits: List<VideoContentUnit>? = null,
    @SerializedName("categories") @Json(name = "categories") val categories: List<Category>? = null
)
