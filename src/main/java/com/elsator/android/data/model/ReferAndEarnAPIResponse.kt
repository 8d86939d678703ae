package com.elsator.android.data.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property defaults to null, so a no-argument instance is valid and readers must null-check
 * each field. Only faq, profileEarning, lifetimeEarning and currentBalance are var;
 * lifetimeEarning is a String, unlike the Int earnings.
 */
data class ReferAndEarnAPIResponse(
    val title: String? = null,
    val steps: ArrayList<ReferAndEarnStep>? = null,
    @c_2("top_profile_earnings")
    val topProfileEarnings: ArrayList<ReferAndEarnProfile>? = null,
    @c_2("post_referral_steps")
    val referAndEarnPostReferralSteps: ReferAndEarnPostReferralSteps? = null,
    var faq: PremiumItemCommon? = null,
    @c_2("share_message")
    val shareMessage: String? = null,
    @c_2("latest_payout")
    val latestPayout: ReferAndEarnPayout? = null,
    @c_2("rank_item")
    val rankItem: ReferAndEarnProfile? = null,
    val payouts: ArrayList<ReferAndEarnPayout>? = null,
    val tracker: ReferAndEarnTracker? = null,
    @c_2("profile_coupon")
    val profileCoupon: String? = null,
    @c_2("help_and_support")
    val helpAndSupport: ReferAndEarnHelpNSupport? = null,

    @c_2("profile_coupon_link")
    val profileCouponLink: String? = null,
    @c_2("profile_earning")
    var profileEarning: Int? = null,
    @c_2("lifetime_earning")
    var lifetimeEarning: String? = null,
    @c_2("current_balance")
    var currentBalance: Int? = null,
)
