package com.elsator.android.views.manageSubscription.data.models

import com.squareup.moshi.Json as k
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field names its JSON key in both annotations. The key must match the payload even where the
 * property name differs. Every field is nullable.
 */
data class SubscriptionDetailResponse(
    @k(name = "display_autopay_status") @c_2("display_autopay_status") val display_autopay_status : String?,
    @k(name = "subscription_progress_bar_percentage") @c_2("subscription_progress_bar_percentage") val subscription_progerss_bar_percentage: Double?,
    @k(name = "renewal_subscription_id") @c_2("renewal_subscription_id") val RENEWAL_SUBSCRIPTION_ID : String?,
    @k(name = "current_subscription_detail_rows") @c_2("current_subscription_detail_rows") val subcription_detail_rows: List<SubscriptionDetailRow>?,
    @k(name = "is_subscription_history_enabled") @c_2("is_subscription_history_enabled") val isSubscriptionHistoryNewUiEnabled : Boolean?

    )
