package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field here, skip_cta included, is required and has no default. A missing or null field
 * fails parsing.
 */
@JsonClass(generateAdapter = true)
data class SelectOnboardingTrackResponse(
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
    @Json(name = "skip_cta")
    @c_2("skip_cta")
    val skipCta: String,
)
