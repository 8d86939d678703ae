/*
 * On an API error while loading messages, clears hasMore and publishes a query failure with the
 * error text.
 */
package com.elsator.android.views.aiChat

internal suspend fun ChatBotViewModel.onChatBotMessagesApiError(
    errorCode: Int,
    errorMessage: String,
) {
    hasMore = false
    _uiStateForMessages.value = ChatBotViewState.OnQueryResponseFailure("API Error: $errorMessage")
}
