/*
 * Fetches the suggested prompts data from the repository and returns it as is.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatSuggestionsData

internal suspend fun ChatBotViewModel.fetchSuggestedPrompts(): AiChatSuggestionsData {
    return repository.getAiChatSuggestionsData()
}
