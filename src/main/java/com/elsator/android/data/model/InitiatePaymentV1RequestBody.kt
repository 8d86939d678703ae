/*
 * Request body that Gson writes when starting a payment, with snake_case keys; every field is
 * nullable, and the deal price is a BigDecimal so it stays exact.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

open class InitiatePaymentV1RequestBody(
    @SerializedName("elsator_order_id")
    val elsatorOrderId: Int? = null,
    @SerializedName("payment_gateway")
    val paymentGateway: String? = null,
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("deal_price")
    val dealPrice: BigDecimal? = null
)
