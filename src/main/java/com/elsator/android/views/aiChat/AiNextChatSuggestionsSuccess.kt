/*
 * Publishes follow-up prompts to the UI, replacing a null or empty prompt list with a new empty
 * list.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatSuggestionsData

internal suspend fun AiChatViewModel.handleAiNextChatSuggestionsSuccess(body: AiChatSuggestionsData) {
    _uiState.value = AiChatViewState.OnNextSuggestedPromptsSuccess(
        body.prompts?.takeIf { it.isNotEmpty() } ?: arrayListOf(),
    )
}
