/*
 * Coroutine exception handler for the feedback page config request. On an uncaught failure it
 * first sets SharedStateHolder.state to null, then reports the throwable under the
 * feedback_page_config tag.
 */
package app.chat.ui2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class FeedbackConfigExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public FeedbackConfigExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        SharedStateHolder.state = null;
        ApiErrorReporter.Companion.reportCoroutineException("", "feedback_page_config", th);
    }
}
