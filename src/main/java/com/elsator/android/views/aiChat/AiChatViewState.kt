/*
 * Lists every state the chat screen can be given: loading markers, an empty state, errors, and
 * success or failure results for saved messages, query answers, journeys, chat bots, suggested
 * prompts and audio links.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatContext
import com.elsator.android.data.model.User

/**
 * Because the class is sealed, a when over these states can cover every variant without an else
 * branch.
 */
sealed class AiChatViewState {
    object Loading : AiChatViewState()
    /**
     * Unlike the other failure states, this message may be null.
     */
    data class Error(val message: String?) : AiChatViewState()
    object AudioLoading : AiChatViewState()
    object Empty : AiChatViewState()
    /**
     * Wraps the state that was current when the network was lost, which can be any variant, even
     * another NoNetwork.
     */
    data class NoNetwork(val prevState: AiChatViewState) : AiChatViewState()

    data class OnGetSavedMessages(val messages: List<AiMessage>) : AiChatViewState()

    data class OnQueryResponseSuccess(val answer: String, val answerId: Int) : AiChatViewState()
    data class OnQueryResponseFailure(val message: String) : AiChatViewState()
    data class OnMessageInserted(val aiMessage: AiMessage) : AiChatViewState()

    data class OnMeAPiSuccess(val user: User) : AiChatViewState()

    data class OnGetSavedJourneyWithLatestMessage(val journeys: List<AiJourneyLatestMessage>) :
        AiChatViewState()

    data class OnJourneyInserted(val journeyId: Long) : AiChatViewState()

    data class OnGetChatBotsSuccess(val items: List<ChatBot>) : AiChatViewState()

    data class OnGetChatBotsFailure(val message: String) : AiChatViewState()

    /**
     * The chat context defaults to null, so callers may leave it out.
     */
    data class OnSuggestedPromptsSuccess(
        val items: List<String>,
        val userName: String,
        val aiChatContext: AiChatContext? = null
    ) :
        AiChatViewState()

    data class OnNextSuggestedPromptsSuccess(val items: List<String>) : AiChatViewState()

    data class OnGetAudioURLSuccess(val message: AiMessage) : AiChatViewState()
    data class OnGetAudioURLFailure(val message: String) : AiChatViewState()
}
