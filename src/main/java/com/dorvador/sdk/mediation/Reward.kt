/*
 * Immutable reward value holding one integer amount, compared by value as a data class.
 */
package com.dorvador.sdk.mediation

data class Reward(
    val amount: Int
)
