package com.elsator.android.views.cancelSubscription.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so any of them may be null.
 */
data class CancelSubscriptionCancelRequest(
    @c_2("reason") val reason: String?,
    @c_2("additional_feedback") val additional_feedback: String?,
    @c_2("renewal_subscription_id") val renewal_subscription_id: String?
)
