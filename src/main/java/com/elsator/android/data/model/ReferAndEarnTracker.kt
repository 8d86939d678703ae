package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * hasMore is a Boolean?, so a hasMore == true check treats null the same as false.
 */
data class ReferAndEarnTracker(
    val title: String? = null,
    @c_2("referred_profiles")
    val referredProfiles: ArrayList<ReferAndEarnProfile>? = null,
    @c_2("has_more")
    val hasMore: Boolean? = null
)
