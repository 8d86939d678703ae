/*
 * Reports an uncaught failure in the coroutine that runs after a new-ticket video is compressed,
 * under the new_ticket_on_video_compression_success tag. No endpoint is resolved and no state
 * changes.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class NewTicketVideoCompressionExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public NewTicketVideoCompressionExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "new_ticket_on_video_compression_success", exception);
    }
}
