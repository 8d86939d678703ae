/*
 * Error payload holding a message and a code, bound to the same snake_case keys for Gson and
 * Moshi, each defaulting to an empty string.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestError(
    @SerializedName("error_message") @Json(name = "error_message")
    var errorMessage: String = "",
    @SerializedName("error_code") @Json(name = "error_code")
    var errorCode: String = ""
)
