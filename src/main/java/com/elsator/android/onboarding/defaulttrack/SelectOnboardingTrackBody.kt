/*
 * Request body that sends the chosen onboarding item ids under onboarding_category_ids.
 */
package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class SelectOnboardingTrackBody(
    @Json(name = "onboarding_category_ids")
    @SerializedName("onboarding_category_ids")
    val itemIds: List<Int>
)
