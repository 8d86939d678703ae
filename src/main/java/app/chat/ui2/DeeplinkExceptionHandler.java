/*
 * Coroutine exception handler that reports any uncaught failure from the coroutine it is installed
 * in through ApiErrorReporter under the send_deeplink_message tag. Coroutines look it up by the
 * key passed to the constructor, so that key must be the handler key.
 */
package app.chat.ui2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class DeeplinkExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public DeeplinkExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        ApiErrorReporter.Companion.reportCoroutineException("", "send_deeplink_message", th);
    }
}
