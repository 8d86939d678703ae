package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json as k
import com.squareup.moshi.JsonClass as m_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so a request with neither set is valid, and couponCode can still be
 * changed after construction.
 */
@Parcelize
@m_2(generateAdapter = true)
data class PremiumItemPlanRequest(
    @k(name = "plan_id")
    @c_2("plan_id")
    val id: Int? = null,
    @k(name = "coupon_code")
    @c_2("coupon_code")
    var couponCode: String? = null
) : Parcelable
