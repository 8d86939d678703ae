/*
 * Request body holding a premium plan ID and an optional, mutable coupon code, with the same
 * snake_case keys for Moshi and Gson; it is Parcelable so it can be passed between Android
 * components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class PremiumItemPlanRequest(
    @Json(name = "plan_id")
    @SerializedName("plan_id")
    val id: Int? = null,
    @Json(name = "coupon_code")
    @SerializedName("coupon_code")
    var couponCode: String? = null
) : Parcelable
