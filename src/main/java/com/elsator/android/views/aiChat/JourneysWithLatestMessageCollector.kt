/*
 * Collects the saved journeys, each paired with its latest message, and maps them into UI models
 * posted as a state; an empty emission posts an empty list.
 */
package com.elsator.android.views.aiChat

import android.util.Log
import app.entity.AiJourneyWithLatestMessage
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

internal class JourneysWithLatestMessageCollector(
    private val viewModel: AiChatViewModel) : FlowCollector<List<AiJourneyWithLatestMessage>> {

    /**
     * Runs on every emission, and each one posts a freshly built list as the UI state.
     */
    override suspend fun emit(value: List<AiJourneyWithLatestMessage>) {
        if (value.isNotEmpty()) {
            Log.d("journeys_reactive", Gson().toJson(value))
            // Only the journey id and chat count carry over; with no latest message, the AiMessage
            // is built with all five arguments null.
            val list = value.map {
                val journey = it.journey
                val latest = it.latest
                // Prompts must be an ArrayList or null, or the cast throws.
                AiJourneyLatestMessage(
                    journey = AiJourney(
                        journeyId = journey.journeyId,
                        chatCount = journey.chatCount
                    ),
                    latest = AiMessage(
                        latest?.messageId,
                        latest?.question,
                        latest?.answer,
                        latest?.prompts as ArrayList<String>?,
                        latest?.audioUrl
                    )
                )
            }
            viewModel._uiState.value = AiChatViewState.OnGetSavedJourneyWithLatestMessage(list)
        } else {
            // Posting even when empty means collectors of the state also see the store emptied.
            val list = arrayListOf<AiJourneyLatestMessage>()
            viewModel._uiState.value = AiChatViewState.OnGetSavedJourneyWithLatestMessage(list)
        }
    }
}
