package chat

import app.api.CallbackApi
import app.api.CallbackRequest
import app.api.CallbackRequestBody

internal class SyncLambda(
    private val repository: ChatRequests,
    private val request: CallbackRequest
) {
    suspend fun invokeSuspend(): Any? {
        val callbackApi = repository.callbackApi
        // The request is wrapped in a body object; exceptions propagate unreported to the caller.
        return CallbackApi.getOrCreateCallbackRequestDefaults(callbackApi, null, CallbackRequestBody(request))
    }
}
