/*
 * Holds one page of subscription history, read from the same JSON keys by Gson or Moshi. An absent
 * key gives an empty list or false.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SubscriptionHistoryApiResponse(
    @SerializedName(value = "subscriptions") @Json(name = "subscriptions") val subscriptions: List<SubscriptionHistoryItemApiResponse> = emptyList(),
    @SerializedName(value = "has_more") @Json(name = "has_more") val hasMore: Boolean = false
)
