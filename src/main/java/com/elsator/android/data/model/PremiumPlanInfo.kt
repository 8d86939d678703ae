package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json as k
import com.squareup.moshi.JsonClass as m_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * No parameter has a default, so every field must be passed. All are nullable, and price is an Int
 * while amount is a String.
 */
@Parcelize
@m_2(generateAdapter = true)
data class PremiumPlanInfo(
    @k(name = "plan_title")
    @c_2("plan_title")
    val planTitle: String?,
    @k(name = "valid_till")
    @c_2("valid_till")
    val validTill: String?,
    @k(name = "pay_now_title")
    @c_2("pay_now_title")
    val payNowTitle: String?,
    @k(name = "pay_now_subtitle")
    @c_2("pay_now_subtitle")
    val payNowSubtitle: String?,
    @k(name = "price")
    @c_2("price")
    val price: Int?,
    @k(name = "duration_title")
    @c_2("duration_title")
    val durationTitle: String? = null,
    @k(name = "per_item_title")
    @c_2("per_item_title")
    val perItemTitle: String? = null,
    @k(name = "amount_title")
    @c_2("amount_title")
    val amountTitle: String? = null,
    @k(name = "amount")
    @c_2("amount")
    val amount: String? = null,
    @k(name = "duration")
    @c_2("duration")
    val duration: String? = null,
    @k(name = "pay_now_cta")
    @c_2("pay_now_cta")
    val payNowCta: String? = null,
) : Parcelable
