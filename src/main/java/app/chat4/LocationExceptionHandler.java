/*
 * Handles an uncaught failure in the location coroutine. An error result is posted to the location
 * view model, and then the exception is reported against the resolved location endpoint with no
 * flow tag.
 */
package app.chat4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.api.ApiUrls;
import app.chat.model3.ApiResult;
import app.network.model.ApiErrorReporter;

public final class LocationExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final LocationViewModel viewModel;

    public LocationExceptionHandler(CoroutineExceptionHandler.Key key, LocationViewModel locationViewModel) {
        super(key);
        this.viewModel = locationViewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ApiResult errorResult = ApiResult.Factory.fromMessage(exception.toString());
        // Only status and error are copied into a fresh ApiResult, with its other two arguments
        // null. Observers of locationResult therefore get the error but no payload.
        this.viewModel.locationResult.postValue(new ApiResult<>(errorResult.status, null, errorResult.error, null));
        ApiErrorReporter.Companion.reportCoroutineException(ApiUrls.INSTANCE.resolveUrl("user/users/location", ApiUrls.prefix), null, exception);
    }
}
