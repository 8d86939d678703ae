/*
 * Cancels a callback request through the repository's callback API and returns that call's result
 * unchanged.
 */
package chat

import app.api.CallbackApi

internal class LoadHistoryLambda(
    private val repository: ChatRequests
) {
    suspend fun invokeSuspend(): Any? {
        val callbackApi: CallbackApi = repository.chatCoreApiService
        return callbackApi.cancelCallbackRequest()
    }
}
