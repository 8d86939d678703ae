/*
 * Holds four optional subscription text fields that all default to null, so a missing key and an
 * explicit JSON null both give null; Moshi and Gson read the same snake_case keys.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class LatestSubscriptionDetails(
    @Json(name = "type")
    @SerializedName("type")
    val type: String? = null,

    @Json(name = "display_autopay_status")
    @SerializedName("display_autopay_status")
    val displayAutopayStatus: String? = null,

    @Json(name = "autopay_status")
    @SerializedName("autopay_status")
    val autopayStatus: String? = null,

    @Json(name = "display_subscription_status")
    @SerializedName("display_subscription_status")
    val displaySubscriptionStatus: String? = null,
)
