/*
 * Models the reply after a commitment payment succeeds, read by Gson or Moshi through identical
 * snake_case keys; all fields are nullable, so absent keys give null.
 */
package com.elsator.android.views.commitment

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key gratitude_title fills superTitle.
 */
@JsonClass(generateAdapter = true)
data class CommitmentPaymentSuccessResponse(
    @SerializedName("icon_url") @Json(name = "icon_url") val iconUrl: String?,
    @SerializedName("title") @Json(name = "title") val title: String?,
    @SerializedName("gratitude_title") @Json(name = "gratitude_title") val superTitle: String?,
    @SerializedName("cta") @Json(name = "cta") val cta: String?,
    @SerializedName("data") @Json(name = "data") val data: SeriesData?,
    @SerializedName("status") @Json(name = "status") val status: String?
)
