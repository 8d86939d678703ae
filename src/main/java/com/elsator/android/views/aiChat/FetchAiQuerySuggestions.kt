/*
 * Requests query suggestions for the given text from the repository.
 */
package com.elsator.android.views.aiChat

internal suspend fun ChatBotViewModel.fetchAiQuerySuggestions(query: String) = repository.aiQuerySuggestions(query)
