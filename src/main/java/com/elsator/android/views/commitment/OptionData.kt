/*
 * Describes one selectable option decoded by Gson or Moshi; every field is nullable.
 */
package com.elsator.android.views.commitment

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key icon maps to iconUrl for both parsers.
 */
@JsonClass(generateAdapter = true)
data class OptionData(
    @SerializedName("icon") @Json(name = "icon") val iconUrl: String?,
    @SerializedName("level") @Json(name = "level") val level: String?,
    @SerializedName("title") @Json(name = "title") val title: String?,
    @SerializedName("sub_title") @Json(name = "sub_title") val subTitle: String?
)
