/*
 * Holds optional status and message strings, both defaulting to null, which Moshi and Gson read
 * under the same keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class DeleteAccount(
    @Json(name = "status")
    @SerializedName("status")
    val status: String? = null,
    @Json(name = "message")
    @SerializedName("message")
    val message: String? = null
)
