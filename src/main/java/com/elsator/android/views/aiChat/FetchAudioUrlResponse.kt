/*
 * Asks the repository to poll for a chat message's audio, using the message id as a Long.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.ChatBotMessage

/**
 * A null message.id throws NullPointerException here.
 */
suspend fun ChatBotViewModel.fetchAudioUrlResponse(
    formattedMessage: String,
    message: ChatBotMessage
) = repository.pollAgainstAudioIdV2(
    formattedMessage,
    message.id!!.toLong()
)
