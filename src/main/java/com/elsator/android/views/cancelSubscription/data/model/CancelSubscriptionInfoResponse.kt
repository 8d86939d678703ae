/*
 * Holds the Gson-parsed reply fields status and message, plus a data payload that may be null.
 */
package com.elsator.android.views.cancelSubscription.data.model

import com.google.gson.annotations.SerializedName

data class CancelSubscriptionInfoResponse(
  @SerializedName("status") val status: String,
  @SerializedName("message") val message: String,
  @SerializedName("data") val data: CancelSubscriptionInfoData? = null
)
