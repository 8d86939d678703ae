/*
 * Reports an uncaught failure of the call-again callback coroutine to ApiErrorReporter, with the
 * resolved requestCallAgain endpoint and the retry_callback_request tag. No UI state is touched.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.network.model.ApiErrorReporter;

public final class CallAgainCallbackRequestExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Pass CoroutineExceptionHandler.Key so the coroutine machinery finds this element as the
     * context's handler.
     */
    public CallAgainCallbackRequestExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/users/callback/requestCallAgain", ApiUrls.prefix), "retry_callback_request", exception);
    }
}
