/*
 * Wraps four CallbackApi endpoints (the callback endpoints and the pub/sub config) as suspend
 * calls that turn any Exception into a result instead of throwing it. Each method runs its request
 * through runSuspend, reports the response to ApiErrorReporter and returns it unchanged. On an
 * exception it reports the endpoint path with the exception and returns ApiResult.fromMessage
 * built from the exception's toString(), for example "java.io.IOException: timeout".
 */
package chat

import analytics5.ChatSdkState
import api.model.CallbackSessionRequest
import api.model.TargetInfo
import app.api.ApiUrls
import app.api.CallbackApi
import app.chat.model3.ApiResult
import app.chat.ui2.ScopedJobHolder
import app.network.model.ApiErrorReporter

class ChatRequests(val chatCoreApiService: CallbackApi) : ScopedJobHolder() {

    suspend fun changeStatusFromAwaitedResponse(): ApiResult<*> {
        return try{
            val result = runSuspend {
            chatCoreApiService.requestCallbackAgain()
        }
        ApiErrorReporter.reportApiResponse(result)
        result
    }
 catch (ex: Exception) {
// The reported URL comes from a literal path, not from the failed request, so changing the
// endpoint in CallbackApi leaves this path as it is.
ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/callback/requestCallAgain"), ex);

            ApiResult.fromMessage<Any>(ex.toString())}

    }

    suspend fun getOrCreateConversation(targetInfo: TargetInfo): ApiResult<*> {
        return try{
        val result = runSuspend {
            // When ChatSdkState.chatCoreData is null, the safe call yields a null payloadToken and
            // the request is still sent with it.
            chatCoreApiService.getOrCreateConversation(body = CallbackSessionRequest(ChatSdkState.chatCoreData?.payloadToken, targetInfo))
        }
        ApiErrorReporter.reportApiResponse(result)
        result
    }
 catch (ex: Exception) {
ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/callback/getOrCreateConversation"), ex);

            ApiResult.fromMessage<Any>(ex.toString())}

    }

    suspend fun closeCallbackRequest(): ApiResult<*> {
        return try{
        val result = runSuspend {
            chatCoreApiService.cancelCallbackRequest()
        }
        ApiErrorReporter.reportApiResponse(result)
        result
    }
 catch (ex: Exception){
        ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/callback/closeRequest"), ex);

        ApiResult.fromMessage<Any>(ex.toString())}
    }

    suspend fun getPubsubConfig(): ApiResult<*> {
        return try{
            val result = runSuspend {
            chatCoreApiService.getPubsubConfig()
        }
        ApiErrorReporter.reportApiResponse(result)
        result
    }
 catch (ex: Exception) {
ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/pubsubconfig"), ex);

            ApiResult.fromMessage<Any>(ex.toString())}

    }
}
