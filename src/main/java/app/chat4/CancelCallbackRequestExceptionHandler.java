/*
 * Reports an uncaught failure of the callback cancel coroutine to ApiErrorReporter, with the
 * resolved closeRequest endpoint and the cancel_callback_request tag. No other state changes.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.network.model.ApiErrorReporter;

public final class CancelCallbackRequestExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CancelCallbackRequestExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/users/callback/closeRequest", ApiUrls.prefix), "cancel_callback_request", exception);
    }
}
