package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody
import com.elsator.android.data.model.ChatBotMessage
import kotlinx.coroutines.delay

suspend fun ChatBotViewModel.handleAudioResponse(
    body: AiChatResponseBody,
    message: ChatBotMessage,
    formattedMessage: String
) {
    when {
        body.audioUrl != null -> {
            // Reset on success so polling for the next message starts from zero.
            retryCount = 0
            message.audioUrl = body.audioUrl
            _uiState.value = ChatBotViewState.OnGetAudioURLSuccess(message)
        }

        // Checked only after a missing URL, so a URL arriving on the last allowed poll still
        // succeeds.
        retryCount >= 4 -> {
            message.audioRequested = false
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
