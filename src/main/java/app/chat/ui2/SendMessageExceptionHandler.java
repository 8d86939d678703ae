/*
 * Reports each uncaught exception under send_message_clicked_when_disabled, with an empty first
 * argument, and does nothing else. Unlike BotRetryExceptionHandler, it reports
 * CancellationException too.
 */
package app.chat.ui2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class SendMessageExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "send_message_clicked_when_disabled", exception);
    }

    public SendMessageExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
