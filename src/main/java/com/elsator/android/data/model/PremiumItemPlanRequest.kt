package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nf.k
import nf.m_2
import u8.c_2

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
