/*
 * Sends a chat query and its prior context strings to the repository, returning the response body.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody

internal suspend fun AiChatViewModel.executeAiChatQueryRequest(
    query: String,
    responseContext: List<String>
): AiChatResponseBody {
    // The context is copied into a new mutable list typed to allow null entries.
    return repository.getAiChatQueryResponse(query, responseContext.toMutableList<String?>())
}
