/*
 * Turns a successful query reply into a success state that carries the asked query.
 */
package com.elsator.android.views.aiChat

import android.util.Log
import com.google.gson.Gson
import com.elsator.android.data.model.AiChatResponseBody

internal fun ChatBotViewModel.handleAiChatQueryResponse(body: AiChatResponseBody, query: String) {
    // body.chatbotMessage must be non-null here, or the !! throws.
    val chatBotMessageResponse = parseResponse(body.chatbotMessage!!)
    chatBotMessageResponse.query = query
    Log.d("ChatBotViewModel", Gson().toJson(chatBotMessageResponse))
    _uiState.value = ChatBotViewState.OnQueryResponseSuccess(chatBotMessageResponse)
}
