/*
 * Publishes loaded suggestions to the UI, substituting an empty prompt list and an empty user name
 * when missing, with the AI context passed through.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatSuggestionsData

internal suspend fun AiChatViewModel.handleAiChatSuggestionsSuccess(body: AiChatSuggestionsData) {
    _uiState.value = AiChatViewState.OnSuggestedPromptsSuccess(
        body.prompts?.takeIf { it.isNotEmpty() } ?: arrayListOf(),
        body.userName ?: "",
        body.aiContext
    )
}
