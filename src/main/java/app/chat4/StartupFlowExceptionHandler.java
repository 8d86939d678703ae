/*
 * Reports an uncaught failure in a startup coroutine under the startup_flow tag. Unlike the
 * handler that also posts a result, this one leaves all state untouched.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class StartupFlowExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public StartupFlowExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "startup_flow", exception);
    }
}
