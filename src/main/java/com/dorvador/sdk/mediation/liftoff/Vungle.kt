package com.dorvador.sdk.mediation.liftoff

import t1.b

/**
 * Defaults to a new BidToken, so the no-arg constructor needs no token.
 */
data class Vungle(
    @b("vungle") var vungle: BidToken = BidToken()
)
