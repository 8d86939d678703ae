/*
 * Defines the closed set of states a chat view can be in, so a when over ChatBotViewState can be
 * exhaustive without an else branch; each success or failure case carries its own payload.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.ChatBotMessage

sealed class ChatBotViewState {
    object Empty : ChatBotViewState()
    object Loading : ChatBotViewState()
    data class Error(val message: String?) : ChatBotViewState()
    data class OnGetChatMessagesSuccess(val items: List<ChatBotMessage>, val hasMore: Boolean) : ChatBotViewState()
    data class OnGetChatMessagesFailure(val message: String) : ChatBotViewState()
    data class OnQueryResponseSuccess(val chatBotMessage: ChatBotMessage) : ChatBotViewState()
    data class OnQueryResponseFailure(val message: String) : ChatBotViewState()
    data class OnQuerySuggestionsSuccess(val items: List<String>) : ChatBotViewState()
    data class OnQuerySuggestionsFailure(val message: String) : ChatBotViewState()
    data class OnGetAudioURLSuccess(val message: ChatBotMessage) : ChatBotViewState()
    /**
     * Keeps both the error text and the message it concerns.
     */
    data class OnGetAudioURLFailure(val error: String, val message: ChatBotMessage) : ChatBotViewState()
    /**
     * Wraps the state in effect at the time, so states can nest, and prevState may itself be
     * another NoNetwork.
     */
    data class NoNetwork(val prevState: ChatBotViewState) : ChatBotViewState()
    data class OnSuggestedPromptsSuccess(val items: List<String>) : ChatBotViewState()
    data class AudioLoading(val message: ChatBotMessage) : ChatBotViewState()
}
