/*
 * Handles uncaught coroutine failures by posting a copy of resultFactory whose actionResponse is
 * an ApiResult built from the exception's text.
 */
package app.chat4

import app.chat.model3.ApiResult
import app.chat.model4.RequestAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ViewModelExceptionHandler(
    private val viewModel: ChatViewModel,
    private val resultFactory: RequestAction
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * postValue is used because this may run on whatever thread the failing coroutine was on.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.resultLiveData.postValue(resultFactory.copy(actionResponse = ApiResult.Factory.fromMessage<Any>(exception.toString())))
    }
}
