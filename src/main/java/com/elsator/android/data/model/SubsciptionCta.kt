/*
 * Holds two nullable strings read from the cta_title and title JSON keys, under the same names for
 * Gson and Moshi.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubsciptionCta(
    @SerializedName("cta_title")
    @Json(name = "cta_title")
    val ctaTitle: String? = null,

    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null
)
