/*
 * Publishes a suggestions API error message as a general error view state.
 */
package com.elsator.android.views.aiChat

internal suspend fun AiChatViewModel.handleAiChatSuggestionsApiError(
    code: Int,
    message: String?
) {
    _uiState.value = AiChatViewState.Error("API Error: $message")
}
