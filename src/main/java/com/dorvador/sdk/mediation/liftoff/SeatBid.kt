package com.dorvador.sdk.mediation.liftoff

import t1.b

/**
 * One seat's bids. A response may list several seats.
 */
data class SeatBid(
    @b("bid") val bid: List<Bid>,
    @b("seat") val seat: String
)
