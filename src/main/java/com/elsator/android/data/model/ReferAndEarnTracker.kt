/*
 * Gson model for a list of referred profiles. hasMore is nullable, so a missing key stays null
 * rather than false.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

data class ReferAndEarnTracker(
    val title: String? = null,
    @SerializedName("referred_profiles")
    val referredProfiles: ArrayList<ReferAndEarnProfile>? = null,
    @SerializedName("has_more")
    val hasMore: Boolean? = null
)
