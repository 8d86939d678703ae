package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import gson.SerializedName
import moshi.Json
import moshi.JsonClass

/**
 * Gson and Moshi annotations name the same keys, so either library maps one JSON shape.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SubscriptionHistoryApiResponse(
    @SerializedName(value = "subscriptions") @Json(name = "subscriptions") val subscriptions: List<SubscriptionHistoryItemApiResponse> = emptyList(),
    @SerializedName(value = "has_more") @Json(name = "has_more") val hasMore: Boolean = false
)
