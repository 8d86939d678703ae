/*
 * Describes one library row with its type, title and series, a show_cta flag with its cta text,
 * and an optional empty_message; cta is still required when showCta is false.
 */
package com.elsator.android.mylibrary.models

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.Series
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyLibraryRow(
    @SerializedName("type") @Json(name = "type") val type: String,
    @SerializedName("title") @Json(name = "title") val title: String,
    @SerializedName("series_list") @Json(name = "series_list") val series: List<Series>,
    @SerializedName("show_cta") @Json(name = "show_cta") val showCta: Boolean,
    @SerializedName("cta") @Json(name = "cta") val cta: String,
    @SerializedName("empty_message") @Json(name = "empty_message") val emptyMessage: String?,
)
