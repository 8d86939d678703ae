/*
 * Resets the retry state and publishes an audio URL failure carrying the API error body.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.ChatBotMessage

suspend fun ChatBotViewModel.handleAudioError(
    code: Int,
    body: String?,
    message: ChatBotMessage
) {
    retryCount = 0
    message.isAudioRequested = false
    // A null body appears as the literal text "null" in the failure text.
    _uiState.value =
        ChatBotViewState.OnGetAudioURLFailure("API Error: $body", message)
}
