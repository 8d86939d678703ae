/*
 * Carries total, credit and purchase amounts as nullable Ints that default to null. The key
 * last_plan_credit_amount is read into the property discount for both Gson and Moshi, and the
 * class is Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PurchasePrice(
  @SerializedName("total_price")
  @Json(name = "total_price")
  val totalPrice: Int? = null,
  @SerializedName("last_plan_credit_amount")
  @Json(name = "last_plan_credit_amount")
  val discount: Int? = null,
  @SerializedName("purchase_price")
  @Json(name = "purchase_price")
  val purchasePrice: Int? = null
): Parcelable
