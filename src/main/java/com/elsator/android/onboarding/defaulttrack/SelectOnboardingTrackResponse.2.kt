package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is required and has no default, so a missing key or an explicit null makes parsing
 * throw.
 */
@JsonClass(generateAdapter = true)
internal data class SelectOnboardingTrackResponse(
    @Json(name = "title") val title: String,
    @Json(name = "sub_title") val subTitle: String,
    @Json(name = "onboarding_items") val tracks: List<TrackDataModel>,
    @Json(name = "cta") val cta: String,
    @Json(name = "skip_cta") val skipCta: String,
)
