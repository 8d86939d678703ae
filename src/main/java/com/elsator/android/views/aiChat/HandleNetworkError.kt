/*
 * After a network exception, resets the audio request state and publishes an audio URL failure.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.ChatBotMessage

suspend fun ChatBotViewModel.handleNetworkError(
    message: ChatBotMessage,
    exception: Throwable
) {
    // Resets retryCount and isAudioRequested the same way handleAudioError does; only the failure
    // text differs.
    retryCount = 0
    message.isAudioRequested = false
    _uiState.value =
        ChatBotViewState.OnGetAudioURLFailure("Network Error: ${exception.message}", message)
}
