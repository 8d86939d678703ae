package com.elsator.android.data.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import moshi.Json
import moshi.JsonClass
import gson.SerializedName

/**
 * The Gson and Moshi names match, so both read the same key. An absent tabs stays null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TabsApiResponse(
  @SerializedName("tabs") @Json(name = "tabs") val tabs: List<ElsatorTab>? = null
) : Parcelable
