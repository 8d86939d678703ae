/*
 * Publishes a suggestions failure state from the throwable; a null message prints "null".
 */
package com.elsator.android.views.aiChat

internal fun ChatBotViewModel.handleAiQuerySuggestionsException(e: Throwable) {
    _uiState.value = ChatBotViewState.OnQuerySuggestionsFailure("Network Error: ${e.message}")
}
