/*
 * Handles an uncaught failure in the MQTT reconnection coroutine. The chat session's retry banner
 * is shown, and then the exception is reported under the mqtt_reconnection_flow tag.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.network.model.ApiErrorReporter;

public final class MqttReconnectionFlowExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChatSession flow;

    public MqttReconnectionFlowExceptionHandler(CoroutineExceptionHandler.Key key, ChatSession chatSession) {
        super(key);
        this.flow = chatSession;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // The banner comes first, so the user is offered a retry even if reporting throws.
        this.flow.bannerManager.showRetryBanner(200);
        ApiErrorReporter.Companion.reportCoroutineException("", "mqtt_reconnection_flow", exception);
    }
}
