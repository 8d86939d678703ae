/*
 * Pairs one AiJourney with the single AiMessage kept as its latest message.
 */
package com.elsator.android.views.aiChat

data class AiJourneyLatestMessage(val journey: AiJourney, val latest: AiMessage)
