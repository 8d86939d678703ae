/*
 * Submits a CSAT rating through the chat API, reports the result and posts it, with no key, to the
 * view model's csat LiveData.
 */
package chat

import androidx.lifecycle.MutableLiveData
import app.network.model.ApiErrorReporter
import app.api.ApiUrls
import app.api.ChatApi
import app.chat.model3.ApiResult
import app.chat.model3.SubmitCSAT
import app.chat.ui2.ScopedJobHolder

internal class SubmitCsatLambda(
    private val repository: ChatViewModel,
    private val request: SubmitCSAT
) {
    suspend fun invokeSuspend(): Any? {
        val liveData: MutableLiveData<Any> = repository.csatLiveData
        return try {
            val result = ScopedJobHolder.runSuspend {
                repository.chatCoreApiService.userSubmitCSAT(submitCSAT = request)
            }
            val apiResult = result as ApiResult<*>
            ApiErrorReporter.reportApiResponse(apiResult)
            liveData.postValue(apiResult)
            Unit
        } catch (e: Exception) {
            // Observers get an error result built from the exception text in place of the
            // response. This also covers a result that is not an ApiResult, because that cast
            // throws inside the try block.
            liveData.postValue(ApiResult.fromMessage<Any>(e.toString()))
            ApiErrorReporter.reportEndpointError(ApiUrls.withBuilderPrefix("user/users/csat"), e)
            Unit
        }
    }
}
