/*
 * Holds one onboarding track with keys id, title and home_icon mapped for both Gson and Moshi; the
 * Moshi adapter leaves imageUrl empty when home_icon is absent.
 */
package com.elsator.android.onboarding.defaulttrack

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackDataModel(
    @SerializedName("id")
    @Json(name = "id")
    val id: Int,
    @SerializedName("title")
    @Json(name = "title")
    val title: String,
    @SerializedName("home_icon")
    @Json(name = "home_icon")
    val imageUrl: String = "",
)
