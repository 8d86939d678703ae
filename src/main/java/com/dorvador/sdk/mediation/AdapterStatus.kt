/*
 * Pairs an adapter name with a boolean status flag.
 */
package com.dorvador.sdk.mediation

data class AdapterStatus(val adapterName: String, val status: Boolean)
