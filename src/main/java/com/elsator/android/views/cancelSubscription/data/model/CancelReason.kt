/*
 * Gson model of one cancellation reason, pairing its reason value with optional display text.
 */
package com.elsator.android.views.cancelSubscription.data.model

import com.google.gson.annotations.SerializedName

data class CancelReason(
    @SerializedName("reason")
    val reason: String,

    @SerializedName("display_reason")
    val description: String? = null // Text to show on UI
)
