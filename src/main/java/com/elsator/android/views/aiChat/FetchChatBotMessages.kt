/*
 * Requests one messages page; chatBot and its slug must be non-null.
 */
package com.elsator.android.views.aiChat

internal suspend fun ChatBotViewModel.fetchChatBotMessages() = repository.getChatBotMessages(pageNo, chatBot?.slug!!, lastMessageId)
