/*
 * Requests read receipts for a message on the IO dispatcher and publishes the request's progress
 * through receiptLiveData, keyed by the internal message id.
 */
package chat

import androidx.lifecycle.MutableLiveData
import app.api.ChatApi
import app.chat.model3.ApiResult
import app.chat.ui2.ScopedJobHolder
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiptViewModel(
    val chatCoreApiService: ChatApi
) : ScopedJobHolder() {
    val receiptLiveData: MutableLiveData<Pair<String, ApiResult<*>>> = MutableLiveData()

    fun sendReceipt(internalMessageId: String, conversationId: String) {
        val pair: Pair<String, ApiResult<*>> = Pair(internalMessageId, ApiResult.loading<Any>())
        // This sets the value synchronously, so the call must be made on the main thread.
        // Observers see the loading state before the request starts.
        receiptLiveData.value = pair
        val handler = ReceiptErrorHandler(CoroutineExceptionHandler.Key, this, internalMessageId)
        scope.launch(Dispatchers.IO + handler) {
            SendReceiptLambda(this@ReceiptViewModel, internalMessageId, conversationId).invokeSuspend()
        }
    }
}
