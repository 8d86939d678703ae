/*
 * Plain data for one numbered step: its display text and a nullable icon flag that defaults to
 * false.
 */
package com.elsator.android.views.latestsubscriptionoffer.domain.model

data class TrialStep(
    val stepNumber: Int,
    val mainText: String,
    val hasAutopayIcon: Boolean? = false
)
