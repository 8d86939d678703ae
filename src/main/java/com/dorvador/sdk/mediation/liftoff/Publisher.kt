/*
 * Gson-mapped publisher object whose only field, id, defaults to null.
 */
package com.dorvador.sdk.mediation.liftoff

import com.google.gson.annotations.SerializedName

data class Publisher(
    @SerializedName("id") var id: String? = null
)
