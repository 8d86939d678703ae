package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only maximum_allowed_selections may be absent, and then it defaults to 3. Every other field must
 * be present, and an explicit null anywhere fails parsing.
 */
@JsonClass(generateAdapter = true)
data class GetDefaultTracksResponse(
    @Json(name = "title")
    @c_2("title")
    val title: String,
    @Json(name = "sub_title")
    @c_2("sub_title")
    val subTitle: String,
    @Json(name = "onboarding_items")
    @c_2("onboarding_items")
    val tracks: List<TrackDataModel>,
    @Json(name = "cta")
    @c_2("cta")
    val cta: String,
    @Json(name = "description")
    @c_2("description")
    val description: String,
    @Json(name = "maximum_allowed_selections")
    @c_2("maximum_allowed_selections")
    val maximumAllowedSelections: Int = 3
)
