package com.elsator.android.views.commitment

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as p_2
import com.google.gson.annotations.SerializedName as b

/**
 * Items is nullable, so a missing key arrives as null, not an empty list.
 */
@p_2(generateAdapter = true)
data class CommitmentOnboardingResponse(
    @field:b("items") @k_2(name = "items") val items: List<GoalData>?
)
