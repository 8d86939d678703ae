/*
 * Coroutine exception handler for raising a new ticket. An uncaught failure is reported with the
 * raiseTicket endpoint URL, resolved against ApiUrls.prefix, under the type_raise_new_ticket tag.
 */
package app.chat.ui2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.network.model.ApiErrorReporter;

public final class RaiseTicketExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public RaiseTicketExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/users/raiseTicket", ApiUrls.prefix), "type_raise_new_ticket", th);
    }
}
