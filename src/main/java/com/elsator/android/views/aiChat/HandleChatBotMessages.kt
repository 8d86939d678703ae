/*
 * Applies a fetched page to hasMore, pageNo and lastMessageId and publishes it; an empty page
 * stops paging and may show suggested prompts.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody

internal fun ChatBotViewModel.handleChatBotMessages(body: AiChatResponseBody) {
    // A missing hasMore counts as false, so pageNo does not advance.
    hasMore = body.hasMore ?: false
    if (hasMore) pageNo++

    val messages = body.messages
    if (messages.isNullOrEmpty()) {
        hasMore = false

        val suggestions = body.prompts
        // pageNo was already advanced above: with pageNo 1 and hasMore true it is 2 here, so
        // prompts are skipped.
        if (pageNo == 1 && !suggestions.isNullOrEmpty()) {
            _uiStateForMessages.value = ChatBotViewState.OnSuggestedPromptsSuccess(suggestions)
        } else {
            _uiStateForMessages.value = ChatBotViewState.OnGetChatMessagesSuccess(
                items = ArrayList(),
                hasMore = hasMore
            )
        }
    } else {
        messages.forEach { chatBotMessage ->
            chatBotMessage.avatar = chatBot?.avatar
        }

        // Save the ID of the last message in the list
        lastMessageId = messages.last().id

        _uiStateForMessages.value = ChatBotViewState.OnGetChatMessagesSuccess(
            items = messages,
            hasMore = hasMore
        )
    }
}
