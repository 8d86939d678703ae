package com.prirador.v2.android.sdk.network.model

import com.google.gson.annotations.SerializedName

/**
 * STAND-IN model (headless sign-in SDK): how long and how often the SDK polls a transaction, in
 * milliseconds; a missing value leaves the caller's default.
 */
data class TimerSettings(
    @SerializedName("timeout") val timeout: Long? = null,
    @SerializedName("interval") val interval: Long? = null
)
