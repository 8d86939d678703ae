/*
 * Holds the fields of a payment-initiation request, mapped to snake_case JSON keys through both
 * Moshi and Gson annotations, and is Parcelable so it can be passed inside an Android Bundle.
 * Every property has a default, so callers pass only the values they have.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InitiatePaymentRequestBody @JvmOverloads constructor(
    @Json(name = "elsator_order_id")
    @SerializedName("elsator_order_id")
    val elsatorOrderId: Int? = null,

    @Json(name = "payment_gateway")
    @SerializedName("payment_gateway")
    val paymentGateway: String? = null,

    @Json(name = "deal_price")
    @SerializedName("deal_price")
    val dealPrice: Double? = null,

    @Json(name = "target_app")
    @SerializedName("target_app")
    val targetApp: String? = null,

    @Json(name = "phonepe_version_code")
    @SerializedName("phonepe_version_code")
    val phonePeVersionCode: Long? = null,

    @Json(name = "is_autopay")
    @SerializedName("is_autopay")
    val isAutoPay: Boolean = false,

    @Json(name = "payment_method")
    @SerializedName("payment_method")
    val paymentMethod: String? = null,

    @Json(name = "alternate_billing_transaction_token")
    @SerializedName("alternate_billing_transaction_token")
    val externalTransactionToken: String? = null,
    @Json(name = "disable_autopay")
    @SerializedName("disable_autopay")
    var disableAutopay: Boolean? = null,
    @Json(name = "payment_app")
    @SerializedName("payment_app")
    var paymentApp: String? = null,
    @Json(name = "vpa")
    @SerializedName("vpa")
    var vpa: String? = null,
) : Parcelable
