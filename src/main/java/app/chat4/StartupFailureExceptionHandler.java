/*
 * Handles an uncaught failure in the chat startup coroutine. It first reports the exception under
 * the startup_flow tag, then posts -1 to the view model's startupResult.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class StartupFailureExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChatViewModel viewModel;

    public StartupFailureExceptionHandler(CoroutineExceptionHandler.Key key, ChatViewModel chatViewModel) {
        super(key);
        this.viewModel = chatViewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException("", "startup_flow", exception);
        // Observers of startupResult receive -1 whenever this handler runs, delivered on the main
        // thread through postValue.
        this.viewModel.startupResult.postValue(-1);
    }
}
