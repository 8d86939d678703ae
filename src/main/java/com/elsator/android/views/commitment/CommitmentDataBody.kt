/*
 * Pairs a minute count with a level for JSON; both are non-null, so Moshi fails when either key is
 * missing.
 */
package com.elsator.android.views.commitment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CommitmentDataBody(
    @field:SerializedName("minutes") @Json(name = "minutes") val minutes: Int,
    @field:SerializedName("level") @Json(name = "level") val level: String
)
