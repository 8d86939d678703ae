/*
 * Carries the body of a chatbot answer, which is text, a list of series, a link and an image, all
 * nullable and read by Moshi or Gson under the same JSON keys.
 */
package com.elsator.android.views.chatbot.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.Series

@JsonClass(generateAdapter = true)
data class QueryResponse(
    @field:SerializedName("text") @Json(name = "text") val text: String?,
    @field:SerializedName("series_list") @Json(name = "series_list") val seriesList: List<Series>?,
    @field:SerializedName("link") @Json(name = "link") val link: String?,
    @field:SerializedName("image") @Json(name = "image") val image: String?
)
