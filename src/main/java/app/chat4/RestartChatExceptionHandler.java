/*
 * Reports an uncaught failure of the restart-chat coroutine against the resolved getOrCreateIssue
 * endpoint, under the restart_chat_button tag. No UI state is posted, so observers get no error.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import analytics5.JsonUtils;
import app.api.ApiUrls;
import app.network.model.ApiErrorReporter;

public final class RestartChatExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Pass CoroutineExceptionHandler.Key so lookups of the context's handler find this element.
     */
    public RestartChatExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        JsonUtils.INSTANCE.isSupportOrEmpty(ApiUrls.prefix);
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/users/getOrCreateIssue", ApiUrls.prefix), "restart_chat_button", exception);
    }
}
