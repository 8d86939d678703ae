/*
 * Handles an uncaught failure in the chat view model's message coroutine. The exception's text
 * becomes an error ApiResult posted to resultLiveData, and then the failure is reported against
 * the messages path with no flow tag.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.chat.model3.ApiResult;
import app.network.model.ApiErrorReporter;

public final class LiveDataErrorExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChatViewModel viewModel;

    public LiveDataErrorExceptionHandler(CoroutineExceptionHandler.Key key, ChatViewModel chatViewModel) {
        super(key);
        this.viewModel = chatViewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiResult errorResult = ApiResult.Factory.fromMessage(exception.toString());
        // The error is posted before reporting, so observers still get it if the report call
        // throws.
        this.viewModel.resultLiveData.postValue(errorResult);
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.getMessagesPath(), null, exception);
    }
}
