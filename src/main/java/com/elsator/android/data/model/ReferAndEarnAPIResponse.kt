/*
 * Holds the parsed refer-and-earn screen response that Gson builds from JSON, with snake_case keys
 * mapped to camelCase properties through SerializedName. Properties without an annotation, such as
 * title, steps, faq, payouts and tracker, are read from keys matching their own names. Nested
 * objects like steps, payouts and helpAndSupport come from their own model classes.
 */
package com.elsator.android.data.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON stays null, and callers must
 * null-check each field. The faq and the three earning fields are var, so they can be replaced
 * after parsing.
 */
data class ReferAndEarnAPIResponse(
    val title: String? = null,
    val steps: ArrayList<ReferAndEarnStep>? = null,
    @SerializedName("top_profile_earnings")
    val topProfileEarnings: ArrayList<ReferAndEarnProfile>? = null,
    @SerializedName("post_referral_steps")
    val referAndEarnPostReferralSteps: ReferAndEarnPostReferralSteps? = null,
    var faq: PremiumItemCommon? = null,
    @SerializedName("share_message")
    val shareMessage: String? = null,
    @SerializedName("latest_payout")
    val latestPayout: ReferAndEarnPayout? = null,
    @SerializedName("rank_item")
    val rankItem: ReferAndEarnProfile? = null,
    val payouts: ArrayList<ReferAndEarnPayout>? = null,
    val tracker: ReferAndEarnTracker? = null,
    @SerializedName("profile_coupon")
    val profileCoupon: String? = null,
    @SerializedName("help_and_support")
    val helpAndSupport: ReferAndEarnHelpNSupport? = null,

    @SerializedName("profile_coupon_link")
    val profileCouponLink: String? = null,
    @SerializedName("profile_earning")
    var profileEarning: Int? = null,
    @SerializedName("lifetime_earning")
    var lifetimeEarning: String? = null,
    @SerializedName("current_balance")
    var currentBalance: Int? = null,
)
