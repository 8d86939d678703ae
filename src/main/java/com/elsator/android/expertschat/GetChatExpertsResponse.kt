package com.elsator.android.expertschat

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for the list of experts.
 */
@JsonClass(generateAdapter = true)
data class GetChatExpertsResponse(
    @SerializedName("experts")
    @Json(name = "experts")
    val experts: List<ExpertDataModel>,

    @SerializedName("purchase_item_expiry")
    @Json(name = "purchase_item_expiry")
    val purchaseItemExpiry: String? = null
)
