/*
 * Publishes a next-suggestions API error message as a general error view state.
 */
package com.elsator.android.views.aiChat

internal suspend fun AiChatViewModel.handleAiNextChatSuggestionsApiError(
    code: Int,
    message: String?
) {
    _uiState.value = AiChatViewState.Error("API Error: $message")
}
