/*
 * Wraps one list of PricePoints entries as a price configuration.
 */
package com.dorvador.sdk.mediation.amazon

data class PriceConfig(val config: List<PricePoints>)
