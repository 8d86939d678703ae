/*
 * Handles one audio poll result. When a URL is present it is stored and success is reported.
 * Otherwise the code waits and polls again, and it reports failure once retryCount reaches 4.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody
import com.elsator.android.data.model.ChatBotMessage

import kotlinx.coroutines.delay

internal suspend fun ChatBotViewModel.onAudioPollResponse(
    responseBody: AiChatResponseBody,
    message: ChatBotMessage,
    formattedMessage: String,
) {
    if (responseBody.audioUrl != null) {
        // The message object itself is updated, so the success state carries the URL.
        message.audioUrl = responseBody.audioUrl
        _uiState.value =
            ChatBotViewState.OnGetAudioURLSuccess(message)
    } else {
        // At 4 or more the retries stop, and the counter goes back to 0 for the next poll.
        if (retryCount >= 4) {
            retryCount = 0
            _uiState.value = ChatBotViewState.OnGetAudioURLFailure(
                "Retry after some time",
                message
            )
        } else {
            // Waits one second, then shows loading before the next poll.
            delay(1000)
            _uiState.value = ChatBotViewState.AudioLoading(message)
            pollAgainstAudioId(message, formattedMessage)
        }
    }
}
