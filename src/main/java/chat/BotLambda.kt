/*
 * Sends one bot message through SendMessageLambda, reports the outcome and posts it to the view
 * model's poll LiveData keyed by the request's message id. It then deletes the local copy of the
 * message once the server confirms success.
 */
package chat

import androidx.lifecycle.MutableLiveData
import app.network.model.ApiErrorReporter
import app.api.ApiUrls
import app.chat.model3.ApiResult
import api.model.ZiaSubmitRequest
import app.chat.model3.ZiaSubmitResponse
import app.chat.ui2.ScopedJobHolder
import kotlin.Pair
import retrofit2.Response

internal class BotLambda(
    private val repository: ChatViewModel,
    private val request: ZiaSubmitRequest
) {
    suspend fun invokeSuspend(): Any? {
        val liveData: MutableLiveData<Any> = repository.pollLiveData
        var posted = false
        return try {
            val result = ScopedJobHolder.runSuspend {
                @Suppress("UNCHECKED_CAST")
                (SendMessageLambda(repository, request).invokeSuspend() as Response<ZiaSubmitResponse>)
            }
            val apiResult = result as ApiResult<*>
            ApiErrorReporter.reportApiResponse(apiResult)
            liveData.postValue(Pair(request.messageId, apiResult))
            // This flag is set once the result is posted, so that a later failure, such as in
            // deleteMessage, does not post a second value for the same id.
            posted = true
            // A null body, or a success that is false or null, leaves the message in place.
            val response = apiResult.data as ZiaSubmitResponse?
            if (response != null && response.success == true) {
                repository.deleteMessage(request.messageId, false)
            }
            Unit
        } catch (e: Exception) {
            if (!posted) liveData.postValue(Pair(request.messageId, ApiResult.fromMessage<Any>(e.toString())))
            ApiErrorReporter.reportEndpointError(ApiUrls.withBuilderPrefix("user/bot"), e)
            Unit
        }
    }
}
