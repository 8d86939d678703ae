/*
 * Holds one subscription history entry as plain strings, which are not parsed into dates or
 * amounts. Gson and Moshi annotations give each property the same snake_case key, so either
 * library maps it the same way. Every property is a nullable String that defaults to null, so a
 * missing key or a JSON null gives null and never a parse error.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * generateAdapter asks Moshi's code generator to build an adapter for this class. Because every
 * constructor parameter has a default, a JSON object that lacks some or all of these keys can
 * still be read into an instance.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionHistoryItemApiResponse(

    @SerializedName("plan_title")
    @Json(name = "plan_title")
    val planTitle: String? = null,

    @SerializedName("plan_title_bold_substring")
    @Json(name = "plan_title_bold_substring")
    val planTitleBoldSubstring: String? = null,

    @SerializedName("start_date")
    @Json(name = "start_date")
    val startDate: String? = null,

    @SerializedName("start_date_bold_substring")
    @Json(name = "start_date_bold_substring")
    val startDateBoldSubstring: String? = null,

    @SerializedName("end_date")
    @Json(name = "end_date")
    val endDate: String? = null,

    @SerializedName("end_date_bold_substring")
    @Json(name = "end_date_bold_substring")
    val endDateBoldSubstring: String? = null,

    @SerializedName("purchased_on")
    @Json(name = "purchased_on")
    val purchasedOn: String? = null,

    @SerializedName("purchased_on_bold_substring")
    @Json(name = "purchased_on_bold_substring")
    val purchasedOnBoldSubstring: String? = null,

    @SerializedName("amount_paid")
    @Json(name = "amount_paid")
    val amountPaid: String? = null,

    @SerializedName("amount_paid_bold_substring")
    @Json(name = "amount_paid_bold_substring")
    val amountPaidBoldSubstring: String? = null,

    @SerializedName("order_type")
    @Json(name = "order_type")
    val orderType: String? = null,

    @SerializedName("refunded_on")
    @Json(name = "refunded_on")
    val refundedOn: String? = null,

    @SerializedName("refunded_on_bold_substring")
    @Json(name = "refunded_on_bold_substring")
    val refundedOnBoldSubstring: String? = null
)
