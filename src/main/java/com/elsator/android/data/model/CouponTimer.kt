/*
 * Holds a timed coupon offer: id, titles, coupon code, countdown text, premium plan id and end
 * time, all nullable and null by default. The constructor properties are mapped for both Moshi and
 * Gson and are written to a Parcel. couponBenefit sits outside the constructor, so only Gson's
 * field annotation names it. Parcelling skips it, which leaves it null after the object is read
 * back.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class CouponTimer(
    @Json(name = "id")
    @SerializedName("id")
    val id: Int? = null,

    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,

    @Json(name = "coupon_code")
    @SerializedName("coupon_code")
    val couponCode: String? = null,

    @Json(name = "countdown_timer")
    @SerializedName("countdown_timer")
    val countdownTimer: String? = null,

    @Json(name = "premium_plan_id")
    @SerializedName("premium_plan_id")
    val premiumPlanId: Int? = null,

    @Json(name = "timer_title")
    @SerializedName("timer_title")
    val timerTitle: String? = null,

    @Json(name = "end_time")
    @SerializedName("end_time")
    val endTime: String? = null
) : Parcelable {
    /** The coupon's benefit line ("coupon_benefit", the key coupons carry it under). */
    @IgnoredOnParcel
    @SerializedName("coupon_benefit")
    var couponBenefit: String? = null
}
