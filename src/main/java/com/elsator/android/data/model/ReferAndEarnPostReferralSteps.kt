/*
 * Gson model for the post-referral steps. subTitle comes from the JSON key sub_text rather than
 * sub_title, and absent fields stay null.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

data class ReferAndEarnPostReferralSteps(
    val title: String? = null,
    @SerializedName("sub_text")
    val subTitle: String? = null,
    @SerializedName("series_cta")
    val seriesCta: String? = null,
    @SerializedName("series_url")
    val seriesURL: String? = null,
    val steps: ArrayList<ReferAndEarnStep>? = null,
    val icon: String? = null
)
