/*
 * Gson request body for a cancellation: chosen reason, extra feedback and renewal subscription id,
 * each nullable.
 */
package com.elsator.android.views.cancelSubscription.data.model

import com.google.gson.annotations.SerializedName

data class CancelSubscriptionCancelRequest(
    @SerializedName("reason") val reason: String?,
    @SerializedName("additional_feedback") val additional_feedback: String?,
    @SerializedName("renewal_subscription_id") val renewal_subscription_id: String?
)
