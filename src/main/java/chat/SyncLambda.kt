package chat

import api.model.CallbackSessionRequest

internal class SyncLambda(
    private val repository: ChatRequests,
    private val request: CallbackSessionRequest
) {
    suspend fun invokeSuspend(): Any? {
        val callbackApi = repository.chatCoreApiService
        // The request goes as the body, to the default path; exceptions propagate unreported to the caller.
        return callbackApi.getOrCreateConversation(body = request)
    }
}
