/*
 * Wraps the "reasons" list of Rejection entries, which Moshi or Gson read from JSON. It is
 * Parcelable, so it can travel in Android bundles.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SeriesRejectionApiResponse(
    @Json(name = "reasons")
    @SerializedName("reasons")
    var reasons: List<Rejection>


) : Parcelable
