/*
 * A coroutine exception handler, registered under whatever key it is given. It reports uncaught
 * failures through AppGlobals.logError and skips cancellations, which are how coroutines normally
 * stop.
 */
package app.snippet2

import app.resources.AppGlobals
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLoggingHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            AppGlobals.logError(exception)
        }
    }
}
