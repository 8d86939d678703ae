/*
 * Gson model of the cancel-subscription screen: title texts, the selectable reasons, button
 * labels, and the plan's id, name, status and dates, kept as raw strings. Every field is nullable
 * and defaults to null, so JSON keys that are missing stay null.
 */
package com.elsator.android.views.cancelSubscription.data.model

import com.google.gson.annotations.SerializedName

data class CancelSubscriptionInfoData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("sub_title") val sub_title: String? = null,
    @SerializedName("reason_list") val reason_list: List<CancelReason>? = null,
    @SerializedName("cancel_button_text") val cancel_button_text: String? = null,
    @SerializedName("dont_cancel_button_text") val dont_cancel_button_text: String? = null,
    @SerializedName("subscription_id") val subscriptionId: String? = null,
    @SerializedName("plan_name" ) val planName: String? = null,
    @SerializedName("current_status") val currentStatus: String? = null,
    @SerializedName("cancellation_date") val cancellationDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null
)
