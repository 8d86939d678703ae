/*
 * Premium plan display data read from JSON. Every field is nullable and uses the same snake_case
 * keys for Moshi and Gson, and the class is Parcelable so it can be passed between Android
 * components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * The first five properties have no default and must be passed explicitly, even as null. The other
 * six default to null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PremiumPlanInfo(
    @Json(name = "plan_title")
    @SerializedName("plan_title")
    val planTitle: String?,
    @Json(name = "valid_till")
    @SerializedName("valid_till")
    val validTill: String?,
    @Json(name = "pay_now_title")
    @SerializedName("pay_now_title")
    val payNowTitle: String?,
    @Json(name = "pay_now_subtitle")
    @SerializedName("pay_now_subtitle")
    val payNowSubtitle: String?,
    @Json(name = "price")
    @SerializedName("price")
    val price: Int?,
    @Json(name = "duration_title")
    @SerializedName("duration_title")
    val durationTitle: String? = null,
    @Json(name = "per_item_title")
    @SerializedName("per_item_title")
    val perItemTitle: String? = null,
    @Json(name = "amount_title")
    @SerializedName("amount_title")
    val amountTitle: String? = null,
    @Json(name = "amount")
    @SerializedName("amount")
    val amount: String? = null,
    @Json(name = "duration")
    @SerializedName("duration")
    val duration: String? = null,
    @Json(name = "pay_now_cta")
    @SerializedName("pay_now_cta")
    val payNowCta: String? = null,
) : Parcelable
