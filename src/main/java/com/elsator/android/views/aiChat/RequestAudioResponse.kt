/*
 * Fetches a message's audio response by its text and answer id, both required non-null.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody

internal suspend fun AiChatViewModel.requestAudioResponse(message: AiMessage): AiChatResponseBody {
    return repository.pollAgainstAudioId(message.message!!, message.answerId!!)
}
