/*
 * Holds one quiz outcome as six nullable strings, each defaulting to null so a JSON object may
 * omit any of them; three fields map to snake_case keys for both Moshi and Gson.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QuizResult(
    var title: String? = null,
    @Json(name ="sub_title")
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @Json(name ="coupon_code")
    @SerializedName("coupon_code")
    var couponCode: String? = null,
    @Json(name ="coupon_text")
    @SerializedName("coupon_text")
    var couponText: String? = null,
    var status: String? = null,
    var expiry: String? = null
) : Parcelable
