package com.elsator.android.views.commitment

import M6.k_2
import M6.p_2
import Q3.b

/**
 * Items is nullable, so a missing key arrives as null, not an empty list.
 */
@p_2(generateAdapter = true)
data class CommitmentOnboardingResponse(
    @field:b("items") @k_2(name = "items") val items: List<GoalData>?
)
