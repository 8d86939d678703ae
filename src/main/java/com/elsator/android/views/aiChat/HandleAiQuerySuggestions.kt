/*
 * Publishes the suggestions from a reply as a success state.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody

internal fun ChatBotViewModel.handleAiQuerySuggestions(body: AiChatResponseBody) {
    // Null or empty suggestions still succeed, with an empty list, so the UI always gets a list.
    if (body.suggestions.isNullOrEmpty()) {
        _uiState.value = ChatBotViewState.OnQuerySuggestionsSuccess(ArrayList())
    } else {
        _uiState.value = ChatBotViewState.OnQuerySuggestionsSuccess(body.suggestions!!)
    }
}
