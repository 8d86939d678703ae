/*
 * Holds price anchor values that are all nullable and null by default, so any missing key leaves
 * null. The same wire names are mapped for both Gson and Moshi, and Parcelize lets the object
 * travel in a Parcel.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PriceAnchorData(
  @SerializedName("selected_price")
  @Json(name = "selected_price")
  val selectedPrice: Int? = null,
  @SerializedName("price_range")
  @Json(name = "price_range")
  val priceRange: List<Int>? = null,
  @SerializedName("pay_title")
  @Json(name = "pay_title")
  val payTitle: String? = null,
  @SerializedName("learning_title")
  @Json(name = "learning_title")
  val learningTitle: String? = null,
  @SerializedName("subtitle")
  @Json(name = "subtitle")
  val subtitle: String? = null
): Parcelable
