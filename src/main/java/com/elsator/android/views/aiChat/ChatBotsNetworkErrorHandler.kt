/*
 * Turns a thrown chat-bot request error into a failure UI state carrying its localized message.
 */
package com.elsator.android.views.aiChat

internal class ChatBotsNetworkErrorHandler(private val viewModel: AiChatViewModel) {
    fun handle(e: Throwable) {
        viewModel._uiState.value = AiChatViewState.OnGetChatBotsFailure("Network Error: ${e.localizedMessage}")
    }
}
