/*
 * Carries rows of HomeDataItem and a count of new series; an absent list becomes empty and an
 * absent count becomes zero through the defaults.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntentPlaylistAllVideosResponse(
    @Json(name = "explore_category_group_rows")
    @SerializedName("explore_category_group_rows")
    val exploreCategoryRows: List<HomeDataItem> = emptyList(),
    @Json(name = "new_series_count")
    @SerializedName("new_series_count")
    val newSeriesCount: Int = 0
)
