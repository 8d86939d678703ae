/*
 * Parses a successful query answer into a message tagged with the server's answer id, resets the
 * retry count and inserts the message into the journey; a null answer throws.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody

internal suspend fun AiChatViewModel.handleAiChatQuerySuccess(
    body: AiChatResponseBody,
    query: String,
    journeyId: Long
) {
    val answer = body.answer!!
    val aiMsg = parseResponse(query, answer).apply {
        answerId = body.answerId
    }
    retryCount = 0
    insertMessageInJourney(aiMsg, journeyId)
}
