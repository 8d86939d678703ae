/*
 * Reports an uncaught failure in the coroutine that sends a multimedia message, under the
 * send_multimedia_message_flow tag. No endpoint is resolved and no state is posted.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class SendMultimediaMessageExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public SendMultimediaMessageExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "send_multimedia_message_flow", exception);
    }
}
