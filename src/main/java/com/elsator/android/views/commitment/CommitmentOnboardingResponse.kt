/*
 * Wraps the list of goal items from JSON; a missing or null items key leaves it null rather than
 * empty.
 */
package com.elsator.android.views.commitment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CommitmentOnboardingResponse(
    @field:SerializedName("items") @Json(name = "items") val items: List<GoalData>?
)
