package com.elsator.android.views.manageSubscription.data.models

import com.squareup.moshi.Json as k
import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are nullable, so a row may lack any part.
 */
data class SubscriptionDetailRow(
    @k(name = "icon") @c_2("icon") val icon: String?,
    @k(name = "key") @c_2("key") val key: String?,
    @k(name = "value") @c_2("value") val value: String?,
)
