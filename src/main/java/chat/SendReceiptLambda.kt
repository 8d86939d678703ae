/*
 * Fetches read receipts for one message and conversation, reports the result and posts it to the
 * receipt LiveData keyed by message id. Any exception instead posts an error result built from the
 * exception's text, and the failure is reported against the receipts endpoint.
 */
package chat

import androidx.lifecycle.MutableLiveData
import app.network.model.ApiErrorReporter
import app.api.ApiUrls
import app.api.ChatApi
import app.chat.model3.ApiResult
import app.chat.ui2.ScopedJobHolder
import kotlin.Pair

internal class SendReceiptLambda(
    private val repository: ReceiptViewModel,
    private val messageId: String,
    private val conversationId: String
) {
    suspend fun invokeSuspend(): Any? {
        val liveData: MutableLiveData<Pair<String, ApiResult<*>>> = repository.receiptLiveData
        return try {
            val result = ScopedJobHolder.runSuspend {
                repository.chatCoreApiService.getReadReceipts(internalMessageId = messageId, conversationId = conversationId)
            }
            val apiResult = result as ApiResult<*>
            ApiErrorReporter.reportApiResponse(apiResult)
            // This uses postValue instead of setting the value because it runs on the IO
            // dispatcher that ReceiptViewModel launched.
            liveData.postValue(Pair(messageId, apiResult))
            Unit
        } catch (e: Exception) {
            liveData.postValue(Pair(messageId, ApiResult.fromMessage<Any>(e.toString())))
            ApiErrorReporter.reportEndpointError(ApiUrls.withBuilderPrefix("user/users/receipts"), e)
            Unit
        }
    }
}
