/*
 * Polls the repository for one message's audio, passing the formatted text and the message id as a
 * Long.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody
import com.elsator.android.data.model.ChatBotMessage

internal suspend fun ChatBotViewModel.requestAudioIdPoll(
    formattedMessage: String,
    message: ChatBotMessage,
): AiChatResponseBody {
    // Throws if the message id is null, so the message must already carry an id.
    return repository.pollAgainstAudioId(formattedMessage, message.id!!.toLong())
}
