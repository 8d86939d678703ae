/*
 * Reports an uncaught failure in the new-ticket file upload coroutine under the
 * new_ticket_file_upload tag. No endpoint is resolved and no UI state is posted.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class NewTicketFileUploadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public NewTicketFileUploadExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "new_ticket_file_upload", exception);
    }
}
