/*
 * Handles an audio-generation response for two chat view models. If a URL is present, it is stored
 * on the message and success is emitted. Otherwise the code waits and polls again until retryCount
 * hits the limit, then resets it and emits failure.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody
import com.elsator.android.data.model.ChatBotMessage
import kotlinx.coroutines.delay

private const val MAX_POLL_RETRIES = 4
private const val POLL_DELAY_MS = 1000L

internal suspend fun AiChatViewModel.handleAudioResponse(
    message: AiMessage,
    body: AiChatResponseBody
) {
    if (body.audioUrl == null) {
        // At 4 retries the counter is reset and failure is shown instead of another poll.
        if (retryCount >= MAX_POLL_RETRIES) {
            retryCount = 0
            _uiState.value = AiChatViewState.OnGetAudioURLFailure("Retry after some time")
        } else {
            // Audio is not ready yet: wait and poll again
            delay(POLL_DELAY_MS)
            _uiState.value = AiChatViewState.AudioLoading
            pollAgainstAudioId(message)
        }
    } else {
        message.audioUrl = body.audioUrl

        // Saves the URL under the message id; both must be non-null or this throws.
        journeyDao?.messageAudioId(message.audioUrl!!, message.id!!)
        _uiState.value = AiChatViewState.OnGetAudioURLSuccess(message)
    }
}

suspend fun ChatBotViewModel.handleAudioResponse(
    body: AiChatResponseBody,
    message: ChatBotMessage,
    formattedMessage: String
) {
    when {
        body.audioUrl != null -> {
            retryCount = 0
            message.audioUrl = body.audioUrl
            _uiState.value = ChatBotViewState.OnGetAudioURLSuccess(message)
        }

        // Same limit of 4, but polls here wait 3000 ms rather than 1000 ms.
        retryCount >= 4 -> {
            message.isAudioRequested = false
            retryCount = 0
            _uiState.value = ChatBotViewState.OnGetAudioURLFailure("Retry after some time", message)
        }

        else -> {
            // Audio not ready yet: wait and poll again
            delay(3000)
            pollAgainstAudioIdV2(message, formattedMessage)
        }
    }
}
