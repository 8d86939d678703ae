/*
 * Publishes a chat query's network exception message as a query-failure view state.
 */
package com.elsator.android.views.aiChat

internal suspend fun AiChatViewModel.handleAiChatQueryNetworkError(e: Throwable) {
    _uiState.value = AiChatViewState.OnQueryResponseFailure("Network Error: ${e.message}")
}
