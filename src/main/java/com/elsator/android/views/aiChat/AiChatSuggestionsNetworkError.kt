/*
 * Publishes a network exception from loading suggestions as a general error view state.
 */
package com.elsator.android.views.aiChat

internal suspend fun AiChatViewModel.handleAiChatSuggestionsNetworkError(e: Throwable) {
    _uiState.value = AiChatViewState.Error("Network Error: ${e.message}")
}
