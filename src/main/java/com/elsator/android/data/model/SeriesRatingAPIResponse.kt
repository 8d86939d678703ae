/*
 * Holds up to five rating entries that the JSON keys by the strings "1" to "5". Gson and Moshi
 * annotations both map those keys, and each entry defaults to null.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesRatingAPIResponse(
    @SerializedName("1") @Json(name = "1") var one: SeriesRatingOptions? = null,
    @SerializedName("2") @Json(name = "2") var two: SeriesRatingOptions? = null,
    @SerializedName("3") @Json(name = "3") var three: SeriesRatingOptions? = null,
    @SerializedName("4") @Json(name = "4") var four: SeriesRatingOptions? = null,
    @SerializedName("5") @Json(name = "5") var five: SeriesRatingOptions? = null
)
