/*
 * Coroutine exception handler that sends any uncaught throwable to the shared error reporter under
 * the sync_fcm_notification label, with a null second argument in place of a source name.
 */
package app.chatsdk.permissions;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class FcmSyncExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        ApiErrorReporter.Companion.reportCoroutineException("sync_fcm_notification", null, throwable);
    }

    public FcmSyncExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
