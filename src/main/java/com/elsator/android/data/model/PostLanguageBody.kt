/*
 * Carries one language string under JSON key lang, defaulting to an empty string.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostLanguageBody(
    @SerializedName("lang") @Json(name = "lang") val lang: String = "",
)
