/*
 * Posts the returned chat bots as a success state, or a failure state when the list is null or
 * empty.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.AiChatResponseBody

internal class ChatBotsSuccessHandler(private val viewModel: AiChatViewModel) {
    fun handle(body: AiChatResponseBody) {
        if (!body.chatBots.isNullOrEmpty()) {
            // The non-null assertion holds because the check above ruled out null.
            viewModel._uiState.value = AiChatViewState.OnGetChatBotsSuccess(body.chatBots!!)
        } else {
            viewModel._uiState.value = AiChatViewState.OnGetChatBotsFailure("There's no bot to display")
        }
    }
}
