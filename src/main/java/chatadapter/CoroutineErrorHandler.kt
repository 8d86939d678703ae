/*
 * Coroutine exception handler that puts each uncaught exception's message into an
 * ImpressionTrackingException and logs it through ScrLogger; only the message is passed on, not
 * the original throwable.
 */
package chatadapter

import app.log.ScrLogger
import app.snippet2.ImpressionTrackingException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler.Key for coroutines to find this element as their
 * handler.
 */
class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val log = ImpressionTrackingException(exception.message)
        ScrLogger.logThrowable(log)
    }

}
