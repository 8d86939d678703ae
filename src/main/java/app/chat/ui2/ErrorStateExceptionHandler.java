/*
 * Coroutine exception handler for a bot message submit. It posts an error ApiResult, built from
 * the exception's toString text and keyed by the request's message id, to the view model's
 * sendResult. It then reports the exception against the resolved user/bot URL. Unlike
 * BotRetryExceptionHandler, it does not skip CancellationException.
 */
package app.chat.ui2;

import kotlin.Pair;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import api.model.ZiaSubmitRequest;
import app.chat.model3.ApiResult;
import app.network.model.ApiErrorReporter;
import app.api.ApiUrls;
import chat.ChatViewModel;

public final class ErrorStateExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChatViewModel viewModel;
    public final ZiaSubmitRequest request;

    public ErrorStateExceptionHandler(CoroutineExceptionHandler.Key key, ChatViewModel chatViewModel, ZiaSubmitRequest ziaSubmitRequest) {
        super(key);
        this.viewModel = chatViewModel;
        this.request = ziaSubmitRequest;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        this.viewModel.getSendResult().postValue(new Pair<>(this.request.getMessageId(), ApiResult.Factory.fromMessage(exception.toString())));
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/bot", ApiUrls.prefix), null, exception);
    }
}
