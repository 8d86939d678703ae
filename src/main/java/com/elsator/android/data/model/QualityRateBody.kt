/*
 * Request body holding one quality flag, serialized under the key quality by both Gson and Moshi,
 * and false when absent.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QualityRateBody(
    @SerializedName("quality")
    @Json(name="quality")
    val quality: Boolean=false,
)
