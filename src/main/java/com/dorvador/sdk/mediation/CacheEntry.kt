/*
 * Holds one cached ad with its priorities, request time, ad unit and origin.
 */
package com.dorvador.sdk.mediation

data class CacheEntry(
    val sdkPriority: Double,
    val adTypePriority: Double,
    val ad: Ad,
    val requestTimeInMs: Long,
    val adUnitId: String,
    val placement: String? = null,
    val fromHeaderBiddingSdk: Boolean = false
)
