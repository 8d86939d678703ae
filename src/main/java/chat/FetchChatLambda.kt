/*
 * Asks the view model's chat API for the pubsub configuration and returns the result unchanged.
 */
package chat

import app.api.ChatApi
import app.api.CoreApi

internal class FetchChatLambda(
    private val repository: ChatViewModel
) {
    suspend fun invokeSuspend(): Any? {
        val chatCoreApiService: ChatApi = repository.chatCoreApiService
        return chatCoreApiService.getPubsubConfig()
    }
}
