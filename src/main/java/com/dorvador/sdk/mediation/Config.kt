/*
 * Holds the mediation setup: partners, placements, logging and targeting. It also has an optional
 * endpoint, optional experiments and two flags that default to false.
 */
package com.dorvador.sdk.mediation

data class Config(
    val adPartners: List<AdPartner>,
    val placements: List<Placement>,
    val logging: Logging,
    val targeting: Targeting,
    val dorvaDorEndPointUrl: String?,
    val loadAdSequential: Boolean = false,
    val enableBackfillAdRequestOnAdImpression: Boolean = false,
    val experiments: List<Experiment>? = null
)
