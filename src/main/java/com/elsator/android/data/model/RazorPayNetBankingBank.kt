/*
 * One net banking bank, made of a key and a display name, both required strings under the same
 * JSON keys for Moshi and Gson.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RazorPayNetBankingBank(
    @Json(name = "key")
    @SerializedName("key")
    val key: String,
    @Json(name = "name")
    @SerializedName("name")
    val name: String
)
