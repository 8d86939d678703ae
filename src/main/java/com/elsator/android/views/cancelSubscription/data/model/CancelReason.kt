package com.elsator.android.views.cancelSubscription.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * reason is required; description is optional and defaults to null.
 */
data class CancelReason(
    @c_2("reason")
    val reason: String,

    @c_2("display_reason")
    val description: String? = null // Text to show on UI
)
