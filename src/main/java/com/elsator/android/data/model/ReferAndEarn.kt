/*
 * Gson model of refer-and-earn data: a title, a share message, step texts, payout and top-earner
 * lists, and the profile's coupon, coupon link and earning. Snake_case JSON keys are mapped
 * through SerializedName, and every field defaults to null.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

data class ReferAndEarn(
    val title: String? = null,
    @SerializedName("share_message") val shareMessage: String? = null,
    val steps: ArrayList<String>? = null,
    val payouts: ArrayList<ReferAndEarnPayout>? = null,
    @SerializedName("top_profile_earnings") val topProfileEarnings: ArrayList<ReferAndEarnProfile>? = null,
    @SerializedName("profile_coupon") val profileCoupon: String? = null,
    @SerializedName("profile_coupon_link") val profileCouponLink: String? = null,
    @SerializedName("profile_earning") var profileEarning: Int? = null
)
