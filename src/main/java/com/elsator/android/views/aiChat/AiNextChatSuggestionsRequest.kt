/*
 * Fetches follow-up prompt suggestions from the repository for the given query text.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatSuggestionsData

internal suspend fun AiChatViewModel.executeAiNextChatSuggestionsRequest(query: String): AiChatSuggestionsData {
    return repository.getAiNextChatSuggestionsData(query)
}
