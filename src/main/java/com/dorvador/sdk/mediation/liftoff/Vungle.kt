/*
 * Wraps a BidToken under the JSON key vungle, defaulting to BidToken().
 */
package com.dorvador.sdk.mediation.liftoff

import com.google.gson.annotations.SerializedName as b

data class Vungle(
    @b("vungle") var vungle: BidToken = BidToken()
)
