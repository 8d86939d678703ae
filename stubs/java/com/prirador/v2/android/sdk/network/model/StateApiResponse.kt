package com.prirador.v2.android.sdk.network.model

import com.google.gson.annotations.SerializedName

/**
 * STAND-IN model (headless sign-in SDK): the state token the merchant-config request is made with.
 */
data class StateApiResponse(
    @SerializedName("state") val state: String? = null
)
