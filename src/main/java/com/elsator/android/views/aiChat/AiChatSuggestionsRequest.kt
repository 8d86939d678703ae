/*
 * Fetches the initial suggested-prompts data from the repository without parameters.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatSuggestionsData

internal suspend fun AiChatViewModel.executeAiChatSuggestionsRequest(): AiChatSuggestionsData {
    return repository.getAiChatSuggestionsData()
}
