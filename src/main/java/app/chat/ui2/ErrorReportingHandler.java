/*
 * Coroutine exception handler that sends every uncaught coroutine exception to ApiErrorReporter,
 * tagged with the resolved event-receipts endpoint.
 */
package app.chat.ui2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.network.model.ApiErrorReporter;

public final class ErrorReportingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ErrorReportingHandler(final CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // The endpoint path is fixed, so every exception is reported against the same resolved
        // URL, with null as the middle argument.
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/users/event-receipts", ApiUrls.prefix), null, th);
    }
}
