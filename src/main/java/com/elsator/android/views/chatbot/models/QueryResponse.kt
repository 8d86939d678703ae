package com.elsator.android.views.chatbot.models

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as p_2
import com.google.gson.annotations.SerializedName as b
import com.elsator.android.data.model.Series

/**
 * Every field is nullable, so callers must handle absent text, series list, link or image.
 */
@p_2(generateAdapter = true)
data class QueryResponse(
    @field:b("text") @k_2(name = "text") val text: String?,
    @field:b("series_list") @k_2(name = "series_list") val seriesList: List<Series>?,
    @field:b("link") @k_2(name = "link") val link: String?,
    @field:b("image") @k_2(name = "image") val image: String?
)
