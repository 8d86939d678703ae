/*
 * Coroutine exception handler that prints the stack trace of each uncaught exception from
 * coroutines running with it.
 */
package app.auth4

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The context key comes from the constructor, so this element replaces any element stored under
 * that same key.
 */
class ExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // Unhandled exceptions in background coroutines are logged
        PriradorSdk
        throwable.printStackTrace()
    }
}
