/*
 * Publishes a general error state with the throwable's message.
 */
package com.elsator.android.views.aiChat

internal suspend fun ChatBotViewModel.onSuggestedPromptsNetworkError(error: Throwable) {
    _uiState.value = ChatBotViewState.Error("Network Error: ${error.message}")
}
