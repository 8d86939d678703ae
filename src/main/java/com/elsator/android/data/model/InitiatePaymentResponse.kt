/*
 * Holds the server's reply to a payment initiation as a plain data holder, mapped from JSON under
 * the same snake_case keys by both Gson (@SerializedName) and Moshi (@Json). Every property is
 * nullable and defaults to null, so a body with any subset of the keys, or none, still yields an
 * instance. Properties declared var can be reassigned after parsing; the val ones are fixed once
 * built.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitiatePaymentResponse(
    @SerializedName("razorpay_order_id")
    @Json(name = "razorpay_order_id")
    var razorpayOrderId: String? = null,

    @SerializedName("elsator_payment_id")
    @Json(name = "elsator_payment_id")
    var elsatorPaymentId: Int? = null,

    @SerializedName("elsator_payment_status")
    @Json(name = "elsator_payment_status")
    var elsatorPaymentStatus: String? = null,

    @SerializedName("elsator_order_id")
    @Json(name = "elsator_order_id")
    var elsatorOrderId: Int? = null,

    @SerializedName("razorpay_options")
    @Json(name = "razorpay_options")
    val razorpayOptions: String? = null,

    @SerializedName("google_play_product_id")
    @Json(name = "google_play_product_id")
    var googlePlayProductId: String? = null,

    @SerializedName("message")
    @Json(name = "message")
    val message: String? = null,

    @SerializedName("sdk_payload")
    @Json(name = "sdk_payload")
    val sdkPayload: Any? = null,

    @SerializedName("renew")
    @Json(name = "renew")
    val renew: Boolean? = null,

    @SerializedName("data")
    @Json(name = "data")
    var data: PhonePeInitiateData? = null,

    @SerializedName("recurring")
    @Json(name = "recurring")
    val recurring: String? = null,

    @SerializedName("razorpay_customer_id")
    @Json(name = "razorpay_customer_id")
    val razorPayCustomerId: String? = null,

    @SerializedName("razorpay_subscription_id")
    @Json(name = "razorpay_subscription_id")
    val subscriptionId: String? = null,

    @SerializedName("preferred_app_payment_gateway")
    @Json(name = "preferred_app_payment_gateway")
    val preferredAppPaymentGateway: String? = null,
)
