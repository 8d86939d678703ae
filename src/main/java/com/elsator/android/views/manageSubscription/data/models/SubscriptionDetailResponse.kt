/*
 * Holds the subscription detail payload in a form that Moshi or Gson can fill, because each
 * property names the same JSON key in both its @Json and @SerializedName annotation.
 */
package com.elsator.android.views.manageSubscription.data.models

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null and callers must check
 * each one, the row list included.
 */
data class SubscriptionDetailResponse(
    @Json(name = "display_autopay_status") @SerializedName("display_autopay_status") val display_autopay_status : String?,
    @Json(name = "subscription_progress_bar_percentage") @SerializedName("subscription_progress_bar_percentage") val subscription_progerss_bar_percentage: Double?,
    @Json(name = "renewal_subscription_id") @SerializedName("renewal_subscription_id") val RENEWAL_SUBSCRIPTION_ID : String?,
    @Json(name = "current_subscription_detail_rows") @SerializedName("current_subscription_detail_rows") val subcription_detail_rows: List<SubscriptionDetailRow>?,
    @Json(name = "is_subscription_history_enabled") @SerializedName("is_subscription_history_enabled") val isSubscriptionHistoryNewUiEnabled : Boolean?

    )
