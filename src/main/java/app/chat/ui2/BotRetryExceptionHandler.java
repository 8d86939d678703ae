/*
 * Coroutine exception handler for bot message retries: it reports each exception under the
 * bot_message_retry tag with an empty first argument. CancellationException is ignored, since
 * cancellation is the normal way coroutines stop.
 */
package app.chat.ui2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class BotRetryExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public BotRetryExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (!(exception instanceof CancellationException)) {
            ApiErrorReporter.Companion.reportCoroutineException("", "bot_message_retry", exception);
        }
    }
}
