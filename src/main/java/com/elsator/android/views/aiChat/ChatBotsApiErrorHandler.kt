/*
 * Posts the chat-bot API error text as a failure UI state; the numeric code is ignored.
 */
package com.elsator.android.views.aiChat

internal class ChatBotsApiErrorHandler(private val viewModel: AiChatViewModel) {
    fun handle(i: Int, s: String) {
        viewModel._uiState.value = AiChatViewState.OnGetChatBotsFailure("API Error: $s")
    }
}
