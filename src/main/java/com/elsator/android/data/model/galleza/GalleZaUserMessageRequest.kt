/*
 * Maps the JSON keys query and series_slug onto nullable string fields for Moshi and Gson, and
 * both default to null.
 */
package com.elsator.android.data.model.galleza

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleZaUserMessageRequest(
    @Json(name = "query") @SerializedName("query")
    val query: String? = null,

    @Json(name = "series_slug") @SerializedName("series_slug")
    val seriesSlug: String? = null,
)
