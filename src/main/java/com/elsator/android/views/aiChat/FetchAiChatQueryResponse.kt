package com.elsator.android.views.aiChat

/**
 * chatBot is read on every call, so the current bot is sent.
 */
internal suspend fun ChatBotViewModel.fetchAiChatQueryResponse(
    query: String,
    responseContext: List<String>
) = repository.getAiChatQueryResponse(query, chatBot, responseContext.toMutableList<String?>())
