/*
 * Holds two LossItem lists, one LossItem and three strings, all nullable with null defaults, under
 * JSON keys that differ from the property names for both Moshi and Gson.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class DeleteAccountData(

    @Json(name = "warning_list")
    @SerializedName("warning_list")
    val warnings: List<LossItem>? = null,

    @Json(name = "impacts_list")
    @SerializedName("impacts_list")
    val lossItems: List<LossItem>? = null,

    @Json(name = "impact_title")
    @SerializedName("impact_title")
    val impactTitle: String? = null,

    @Json(name = "retention_notice")
    @SerializedName("retention_notice")
    val retentionNotice: LossItem? = null,

    @Json(name = "confirmation_text")
    @SerializedName("confirmation_text")
    val confirmationText: String? = null,

    @Json(name = "status")
    @SerializedName("status")
    val status: String? = null,
)
