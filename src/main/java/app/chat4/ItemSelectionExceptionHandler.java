/*
 * Reports an uncaught failure in an item selection coroutine under the ItemSelectionV2VM tag. No
 * endpoint is resolved and no state is posted.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class ItemSelectionExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ItemSelectionExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "ItemSelectionV2VM", exception);
    }
}
