/*
 * Maps the JSON keys message, prompts and status, for both Moshi and Gson, onto nullable fields
 * that default to null when absent.
 */
package com.elsator.android.data.model.galleza

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleZaBotMessageResponse(
    @Json(name = "message") @SerializedName("message")
    val message: String? = null,

    @Json(name = "prompts") @SerializedName("prompts")
    val prompts: List<String>? = null,

    @Json(name = "status") @SerializedName("status")
    val status: String? = null,
)
