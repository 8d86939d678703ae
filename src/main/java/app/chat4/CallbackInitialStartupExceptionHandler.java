/*
 * Reports an uncaught failure in the callback startup coroutine under the
 * callback_initial_startup_flow tag. No endpoint is resolved and no state is updated; the failure
 * is only recorded.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class CallbackInitialStartupExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CallbackInitialStartupExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "callback_initial_startup_flow", exception);
    }
}
