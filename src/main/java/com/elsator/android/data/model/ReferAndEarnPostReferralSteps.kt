package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike ReferAndEarnPayoutStep, this is not Parcelable, so it cannot go into a Bundle as it
 * stands.
 */
data class ReferAndEarnPostReferralSteps(
    val title: String? = null,
    @c_2("sub_text")
    val subTitle: String? = null,
    @c_2("series_cta")
    val seriesCta: String? = null,
    @c_2("series_url")
    val seriesURL: String? = null,
    val steps: ArrayList<ReferAndEarnStep>? = null,
    val icon: String? = null
)
