/*
 * A coroutine exception handler tied to one request that ignores cancellation and unknown-host
 * failures. Any other exception is logged through TagRegistry's logger when one is set, and
 * becomes an API_CURL debug event with the request URL, the stack trace and a curl rendering of
 * the request.
 */
package network.interceptors

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import com.zomato.commons.network.TagRegistry

import app.diagnostics.AppDebugEventsTracking
import events.DebugEventName
import app.network3.CurlFormatter

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import okhttp3.Request

@Suppress("EXPERIMENTAL_API_USAGE_ERROR", "DEPRECATION")
class ExceptionReporter(key: CoroutineExceptionHandler.Key , val request: Request): AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On the JVM, coroutine cancellations are this CancellationException, so ordinary job
        // cancellation is never reported.
        if(exception is CancellationException || exception is UnknownHostException) return

        TagRegistry.logger?.logException(exception)

        val curl = CurlFormatter(request).format()
        AppDebugEventsTracking.builder().apply {
            eventName = DebugEventName.API_CURL
            metaData = mapOf(
                "var1" to "EXCEPTION_COROUTINE",
                "var2" to request.url.toString(),
                "var3" to exception.stackTraceToString(),
                "var4" to curl
            )
        }.build()
    }
}
