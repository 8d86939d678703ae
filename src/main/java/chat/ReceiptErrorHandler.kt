package chat

import app.chat.model3.ApiResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Catches what escapes a receipt request and posts it, keyed by the message id, as an error result
 * in place of that message's loading entry.
 */
class ReceiptErrorHandler(
    key: CoroutineContext.Key<*>,
    private val repository: ReceiptViewModel,
    private val internalMessageId: String,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        repository.receiptLiveData.postValue(Pair(internalMessageId, ApiResult.fromMessage<Any>(exception.toString())))
    }
}
