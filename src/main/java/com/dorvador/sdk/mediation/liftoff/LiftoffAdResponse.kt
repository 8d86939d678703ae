/*
 * Bid response decoded by Gson from the JSON keys id, seatbid, bidid and cur.
 */
package com.dorvador.sdk.mediation.liftoff

import com.google.gson.annotations.SerializedName as b

data class LiftoffAdResponse(
    @b("id") val id: String,
    @b("seatbid") val seatbid: List<SeatBid>,
    @b("bidid") val bidid: String,
    @b("cur") val cur: String
)
