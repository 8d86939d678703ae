package com.dorvador.sdk.mediation.liftoff

import t1.b

/**
 * Both id and its default are null until a caller sets it.
 */
data class User(
    @b("id") var id: String? = null
)
