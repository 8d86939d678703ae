package com.elsator.android.views.cancelSubscription.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so a no-argument instance is valid and reason_list may be null.
 */
data class CancelSubscriptionInfoData(
    @c_2("title") val title: String? = null,
    @c_2("sub_title") val sub_title: String? = null,
    @c_2("reason_list") val reason_list: List<CancelReason>? = null,
    @c_2("cancel_button_text") val cancel_button_text: String? = null,
    @c_2("dont_cancel_button_text") val dont_cancel_button_text: String? = null,
    @c_2("subscription_id") val subscriptionId: String? = null,
    @c_2("plan_name" ) val planName: String? = null,
    @c_2("current_status") val currentStatus: String? = null,
    @c_2("cancellation_date") val cancellationDate: String? = null,
    @c_2("end_date") val endDate: String? = null
)
