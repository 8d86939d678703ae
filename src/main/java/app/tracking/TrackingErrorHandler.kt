/*
 * Coroutine exception handler that sends every uncaught exception to AppGlobals.logError; the
 * caller chooses the context key, such as CoroutineExceptionHandler.Key.
 */
package app.tracking

import app.resources.AppGlobals
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TrackingErrorHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppGlobals.logError(exception)
    }
}
