/*
 * Holds the server reply that lists the default tracks offered during onboarding, with their
 * texts. Paired annotations map each field for both Moshi and Gson.
 */
package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Moshi's generated adapter fills in 3 when maximum_allowed_selections is absent. Gson does not
 * call the Kotlin constructor, so it does not apply that default.
 */
@JsonClass(generateAdapter = true)
data class GetDefaultTracksResponse(
    @Json(name = "title")
    @SerializedName("title")
    val title: String,
    @Json(name = "sub_title")
    @SerializedName("sub_title")
    val subTitle: String,
    @Json(name = "onboarding_items")
    @SerializedName("onboarding_items")
    val tracks: List<TrackDataModel>,
    @Json(name = "cta")
    @SerializedName("cta")
    val cta: String,
    @Json(name = "description")
    @SerializedName("description")
    val description: String,
    @Json(name = "maximum_allowed_selections")
    @SerializedName("maximum_allowed_selections")
    val maximumAllowedSelections: Int = 3
)
