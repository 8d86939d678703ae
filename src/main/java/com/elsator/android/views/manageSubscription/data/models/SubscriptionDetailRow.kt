/*
 * Models one nullable icon, key and value row, which Moshi or Gson can parse under the same JSON
 * keys.
 */
package com.elsator.android.views.manageSubscription.data.models

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

data class SubscriptionDetailRow(
    @Json(name = "icon") @SerializedName("icon") val icon: String?,
    @Json(name = "key") @SerializedName("key") val key: String?,
    @Json(name = "value") @SerializedName("value") val value: String?,
)
