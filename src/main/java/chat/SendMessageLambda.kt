/*
 * Sends the request as the ziaSubmit body and returns the raw result, which BotLambda treats as a
 * Retrofit Response.
 */
package chat

import app.api.ChatApi
import api.model.ZiaSubmitRequest

internal class SendMessageLambda(
    private val repository: ChatViewModel,
    private val request: ZiaSubmitRequest
) {
    suspend fun invokeSuspend(): Any? {
        val chatCoreApiService: ChatApi = repository.chatCoreApiService
        return chatCoreApiService.ziaSubmit(body = request)
    }
}
