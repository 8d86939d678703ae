/*
 * Holds a placement's id, its request configurations, a preload flag (off by default) and optional
 * experiments.
 */
package com.dorvador.sdk.mediation

data class Placement(
    val id: String,
    val requestConfigurations: List<RequestConfiguration>,
    val preloadAds: Boolean = false,
    val experiments: List<Experiment>? = null
)
