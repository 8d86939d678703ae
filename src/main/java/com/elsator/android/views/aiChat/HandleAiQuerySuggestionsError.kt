/*
 * Publishes a suggestions failure state, prefixing the server error with "API Error".
 */
package com.elsator.android.views.aiChat

internal fun ChatBotViewModel.handleAiQuerySuggestionsError(s: String) {
    _uiState.value = ChatBotViewState.OnQuerySuggestionsFailure("API Error: $s")
}
