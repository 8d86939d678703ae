/*
 * Reply to a track selection. It carries the next screen's texts, its items, and labels for
 * continuing or skipping.
 */
package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Unlike the default-tracks reply, this has no description or selection limit. Every field is
 * required, so Moshi's generated adapter fails on any missing or null key.
 */
@JsonClass(generateAdapter = true)
data class SelectOnboardingTrackResponse(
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
    @Json(name = "skip_cta")
    @SerializedName("skip_cta")
    val skipCta: String,
)
