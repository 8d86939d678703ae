/*
 * Coroutine exception handler that passes any uncaught throwable to the shared error reporter,
 * tagged with the repository source name and an empty first argument.
 */
package app.chat.ui2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class ChatRepoExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        ApiErrorReporter.Companion.reportCoroutineException("", "ChatSDKBaseRepo", throwable);
    }

    public ChatRepoExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
