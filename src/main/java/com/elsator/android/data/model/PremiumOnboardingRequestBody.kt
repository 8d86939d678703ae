/*
 * Carries two optional integer settings that Moshi and Gson write under snake_case keys. Both
 * default to null when not given.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class PremiumOnboardingRequestBody(
    @field:SerializedName("preferred_daily_usage")
    @Json(name = "preferred_daily_usage")
    val learnDuration: Int? = null,

    @field:SerializedName("preferred_usage_time")
    @Json(name = "preferred_usage_time")
    val reminderOn: Int? = null,
)
