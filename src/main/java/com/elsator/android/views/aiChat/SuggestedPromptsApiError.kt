/*
 * Publishes a general error state with the API error text.
 */
package com.elsator.android.views.aiChat

internal suspend fun ChatBotViewModel.onSuggestedPromptsApiError(
    errorCode: Int,
    errorMessage: String,
) {
    _uiState.value = ChatBotViewState.Error("API Error: $errorMessage")
}
