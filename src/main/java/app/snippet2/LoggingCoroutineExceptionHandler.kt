/*
 * A coroutine exception handler that logs any uncaught exception through AppGlobals.logError,
 * except CancellationException. BackgroundImageLoader installs it under
 * CoroutineExceptionHandler.Key so the coroutine machinery can find it.
 */
package app.snippet2

import app.resources.AppGlobals
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingCoroutineExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            AppGlobals.logError(exception)
        }
    }
}
