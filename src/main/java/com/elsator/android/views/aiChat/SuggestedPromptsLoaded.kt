/*
 * Publishes the suggested prompts. It uses a new empty list when the prompts are null or empty.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatSuggestionsData

internal suspend fun ChatBotViewModel.onSuggestedPromptsLoaded(data: AiChatSuggestionsData) {
    val prompts = if (data.prompts.isNullOrEmpty()) ArrayList() else data.prompts!!
    _uiState.value = ChatBotViewState.OnSuggestedPromptsSuccess(prompts)
}
