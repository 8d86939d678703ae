/*
 * Reports an uncaught failure of a pubsub config flow coroutine against the resolved pubsubconfig
 * endpoint, under the mqtt_reconnection_flow tag. No state is updated.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.network.model.ApiErrorReporter;

public final class PubsubConfigFlowExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public PubsubConfigFlowExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/pubsubconfig", ApiUrls.prefix), "mqtt_reconnection_flow", exception);
    }
}
