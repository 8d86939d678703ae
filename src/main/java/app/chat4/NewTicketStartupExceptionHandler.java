/*
 * Reports an uncaught failure in the new-ticket startup coroutine under the
 * new_ticket_initial_startup_flow tag. No endpoint is resolved and no state is changed.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class NewTicketStartupExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public NewTicketStartupExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "new_ticket_initial_startup_flow", exception);
    }
}
