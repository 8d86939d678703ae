/*
 * Coroutine exception handler that turns an uncaught failure into a form result. It posts to the
 * owner's formLiveData a copy of the given RequestAction whose actionResponse is an error
 * ApiResult built from the exception's string.
 */
package app.chat.ui2

import app.chat.model3.ApiResult
import app.chat.model4.RequestAction
import app.chat4.RequestFormViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionReporter(
    key: CoroutineExceptionHandler.Key,
    val owner: RequestFormViewModel,
    val resultMapper: RequestAction
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // postValue is used because the handler can run on whatever thread the coroutine failed
        // on.
        owner.formLiveData.postValue(resultMapper.copy(actionResponse = ApiResult.Factory.fromMessage<Any>(exception.toString())))
    }
}
