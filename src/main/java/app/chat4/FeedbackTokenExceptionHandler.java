/*
 * Reports an uncaught failure in the coroutine that fetches a feedback token, under the
 * get_token_for_feedback_flow tag. No endpoint is resolved and nothing else changes.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class FeedbackTokenExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public FeedbackTokenExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "get_token_for_feedback_flow", exception);
    }
}
