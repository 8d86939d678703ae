/*
 * Groups a list of Bid entries under one seat name for Gson.
 */
package com.dorvador.sdk.mediation.liftoff

import com.google.gson.annotations.SerializedName as b

data class SeatBid(
    @b("bid") val bid: List<Bid>,
    @b("seat") val seat: String
)
