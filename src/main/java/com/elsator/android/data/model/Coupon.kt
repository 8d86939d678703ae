/*
 * Holds one coupon: id, code, discount percentage and benefit text, all nullable and null by
 * default. Moshi and Gson map the same snake_case keys, and the class can be written to a Parcel.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "id")
    @SerializedName("id")
    val id: Int? = null,

    @Json(name = "code")
    @SerializedName("code")
    val code: String? = null,

    @Json(name = "discount_percentage")
    @SerializedName("discount_percentage")
    val discountPercentage: Int? = null,

    @Json(name = "coupon_benefit")
    @SerializedName("coupon_benefit")
    val discountBenefit: String? = null
) : Parcelable
