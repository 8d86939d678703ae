/*
 * For a network failure, clears hasMore and reports the throwable's message as a query failure.
 */
package com.elsator.android.views.aiChat

internal suspend fun ChatBotViewModel.onChatBotMessagesNetworkError(error: Throwable) {
    hasMore = false
    _uiStateForMessages.value = ChatBotViewState.OnQueryResponseFailure("Network Error: ${error.message}")
}
