/*
 * Reports an uncaught failure in the coroutine that shows new-ticket file status, under the
 * new_ticket_file_status_in_ui tag. No endpoint is resolved and no state changes.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class NewTicketFileStatusExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public NewTicketFileStatusExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "new_ticket_file_status_in_ui", exception);
    }
}
