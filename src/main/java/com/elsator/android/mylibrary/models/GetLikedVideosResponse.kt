/*
 * Holds one page of liked series parsed from JSON, with title, status and paging fields; each
 * property declares the same key for both Gson and Moshi, and only nextPage may be null.
 */
package com.elsator.android.mylibrary.models

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.Series
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLikedVideosResponse(
    @SerializedName("title") @Json(name = "title") val title: String,
    @SerializedName("series_list") @Json(name = "series_list") val series: List<Series>,
    @SerializedName("has_more") @Json(name = "has_more") val hasMore: Boolean,
    @SerializedName("next_page") @Json(name = "next_page") val nextPage: Int?,
    @SerializedName("status") @Json(name = "status") val status: String,
)
