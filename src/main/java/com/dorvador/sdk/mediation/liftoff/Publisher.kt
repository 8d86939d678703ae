package com.dorvador.sdk.mediation.liftoff

import com.google.gson.annotations.SerializedName as b

/**
 * Both id and its default are null until a caller sets it.
 */
data class Publisher(
    @b("id") var id: String? = null
)
