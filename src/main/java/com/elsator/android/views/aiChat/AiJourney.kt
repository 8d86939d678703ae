/*
 * Holds a journey's numeric id and its chat count, both defaulting to zero.
 */
package com.elsator.android.views.aiChat

data class AiJourney(val journeyId: Long = 0, val chatCount: Int = 0)
