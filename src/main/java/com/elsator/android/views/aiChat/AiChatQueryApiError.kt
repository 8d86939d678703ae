/*
 * Publishes a chat query's API error message as a query-failure view state.
 */
package com.elsator.android.views.aiChat

internal suspend fun AiChatViewModel.handleAiChatQueryApiError(
    code: Int,
    message: String?
) {
    _uiState.value = AiChatViewState.OnQueryResponseFailure("API Error: $message")
}
