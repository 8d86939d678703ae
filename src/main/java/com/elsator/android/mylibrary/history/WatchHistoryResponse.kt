/*
 * One page of watch history: a list of items plus a has_more flag, with keys mapped for both Moshi
 * and Gson and defaults for absent keys.
 */
package com.elsator.android.mylibrary.history

import com.elsator.android.data.model.HomeDataItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class WatchHistoryResponse(
    @Json(name = "items") @SerializedName("items") val items: List<HomeDataItem> = listOf(),
    @Json(name = "has_more") @SerializedName("has_more") val hasMore: Boolean = false
)
