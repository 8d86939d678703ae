/*
 * Pairs an optional ad type and priority with adapters; header-bidding adapters default to null.
 */
package com.dorvador.sdk.mediation

data class RequestConfiguration(
    val adType: AdType?,
    val priority: Double,
    val sdkAdapters: List<SdkAdapter>,
    val headerBiddingAdapters: List<SdkAdapter>? = null
)
