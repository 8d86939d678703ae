/*
 * Delegates the chat-bot list request to the view model's repository.
 */
package com.elsator.android.views.aiChat

internal class ChatBotsFetcher(private val viewModel: AiChatViewModel) {
    suspend fun fetch() = viewModel.repository.getChatBots()
}
