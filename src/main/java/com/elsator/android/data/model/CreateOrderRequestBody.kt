/*
 * Holds the fields of an order request body as a Parcelable data class whose properties carry both
 * Gson and Moshi names, so either library maps them to the same snake_case keys. Every field is
 * nullable with a null default, and several are var, so callers can set them after construction.
 * The secondary constructor takes another parameter order, puts premiumCoinId into premiumItemId
 * and leaves premiumPlanId null.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
@StabilityInferred(parameters = 0)
data class CreateOrderRequestBody @JvmOverloads constructor(
   @SerializedName("premium_plan_id")
   @Json(name = "premium_plan_id")
   val premiumPlanId: Int? = null,

   @SerializedName("deal_price")
   @Json(name = "deal_price")
   var dealPrice: Int? = null,

   @SerializedName("coupon_code")
   @Json(name = "coupon_code")
   val couponCode: String? = null,

   @SerializedName("phonepe_version_code")
   @Json(name = "phonepe_version_code")
   var phonepeVersionCode: Long? = null,

   @SerializedName("plan_update")
   @Json(name = "plan_update")
   var planUpdate: Boolean? = null,

   @SerializedName("trial_price")
   @Json(name = "trial_price")
   var trialPrice: Int? = null,

   @SerializedName("order_source")
   @Json(name = "order_source")
   var orderSource: String? = null,

   /**
    * For Premium Items
    */
   @SerializedName("premium_item_id")
   @Json(name = "premium_item_id")
   val premiumItemId: Int? = null
) : Parcelable {
    /** The parameter list KotshiCreateOrderRequestBodyJsonAdapter calls. */
    constructor(
        premiumItemId: Int? = null,
        dealPrice: Int? = null,
        couponCode: String? = null,
        premiumCoinId: Int? = null,
        phonepeVersionCode: Long? = null,
        planUpdate: Boolean? = null,
        trialPrice: Int? = null,
        orderSource: String? = null
    ) : this(null, dealPrice, couponCode, phonepeVersionCode, planUpdate, trialPrice, orderSource, premiumCoinId)

    /** premiumItemId under the name one adapter uses. */
    val premiumCoinId: Int?
        get() = premiumItemId
}
