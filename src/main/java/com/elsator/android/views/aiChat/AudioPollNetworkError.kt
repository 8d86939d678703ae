/*
 * Ends an audio poll after a network error by resetting retryCount and publishing a failure with
 * the throwable's message.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.ChatBotMessage

internal suspend fun ChatBotViewModel.onAudioPollNetworkError(
    error: Throwable,
    message: ChatBotMessage,
) {
    retryCount = 0
    _uiState.value = ChatBotViewState.OnGetAudioURLFailure(
        "Network Error: ${error.message}",
        message
    )
}
