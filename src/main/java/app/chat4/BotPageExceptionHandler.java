/*
 * Handles an uncaught failure in the bot page fetch coroutine. The exception's text is wrapped in
 * an error ApiResult, and the failure is reported against the resolved fetch-page endpoint. The
 * error is then posted to the question view model's submitState so observers see it.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.chat.model3.ApiResult;
import app.network.model.ApiErrorReporter;

public final class BotPageExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final QuestionViewModel viewModel;

    public BotPageExceptionHandler(CoroutineExceptionHandler.Key key, QuestionViewModel questionViewModel) {
        super(key);
        this.viewModel = questionViewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiResult errorResult = ApiResult.Factory.fromMessage(exception.toString());
        ApiErrorReporter.Companion.reportEndpointError(ApiUrls.INSTANCE.resolveUrl("user/bot/fetch-page", ApiUrls.prefix), exception);
        // postValue hands the value to the main thread, so this works from whatever thread the
        // failing coroutine ran on.
        this.viewModel.submitState.postValue(errorResult);
    }
}
