/*
 * Ends an audio poll after an API error by resetting retryCount and publishing a failure state for
 * that message.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.ChatBotMessage

internal suspend fun ChatBotViewModel.onAudioPollApiError(
    errorCode: Int,
    errorMessage: String,
    message: ChatBotMessage,
) {
    retryCount = 0
    _uiState.value = ChatBotViewState.OnGetAudioURLFailure(
        "API Error: $errorMessage",
        message
    )
}
