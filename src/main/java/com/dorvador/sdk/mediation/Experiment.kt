/*
 * Describes one experiment. Its duration defaults to zero minutes and its value may be absent.
 */
package com.dorvador.sdk.mediation

data class Experiment(
    val id: String,
    val isEnabled: Boolean,
    val durationInMinutes: Int = 0,
    val value: String? = null
)
