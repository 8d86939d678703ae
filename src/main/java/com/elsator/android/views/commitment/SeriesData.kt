/*
 * Pairs a title with a Series under the keys title and series, as found in
 * CommitmentPaymentSuccessResponse.data; both may be null.
 */
package com.elsator.android.views.commitment

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.Series
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesData(
    @SerializedName("title") @Json(name = "title") val title: String?,
    @SerializedName("series") @Json(name = "series") val series: Series?
)
