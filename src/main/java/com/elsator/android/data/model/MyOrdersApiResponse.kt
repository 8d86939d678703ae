/*
 * Reads the purchase_history array into orders on top of BasicResponse; orders is null when that
 * key is absent.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
class MyOrdersApiResponse(
    @SerializedName("purchase_history")
    val orders: ArrayList<Order>? = null
) : BasicResponse()
