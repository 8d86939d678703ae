/*
 * Handles an uncaught failure in the view model's MQTT reconnection coroutine. The view model's
 * retry banner is shown, and then the exception is reported under the mqtt_reconnection_flow tag.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class MqttReconnectionViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChatViewModel viewModel;

    public MqttReconnectionViewModelExceptionHandler(CoroutineExceptionHandler.Key key, ChatViewModel chatViewModel) {
        super(key);
        this.viewModel = chatViewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // The banner is shown before reporting, so the retry option appears even if the report
        // call fails.
        this.viewModel.bannerManager.showRetryBanner(200);
        ApiErrorReporter.Companion.reportCoroutineException("", "mqtt_reconnection_flow", exception);
    }
}
