/*
 * Publishes a query failure state from the throwable; a null message prints "null".
 */
package com.elsator.android.views.aiChat

internal fun ChatBotViewModel.handleAiChatQueryResponseException(e: Throwable) {
    _uiState.value = ChatBotViewState.OnQueryResponseFailure("Network Error: ${e.message}")
}
