/*
 * Reports the state of a support hub network action to the user page view model and to analytics.
 * Start posts a loading result, failure posts an error that carries the response's error code, and
 * success posts a success result. Failure and success also send a tap event to the
 * one_support_events table along with the action's URL. Results go out through postValue, so these
 * callbacks may run off the main thread.
 */
package app.chat.ui2;

import kotlin.Unit;

import app.chat.model3.ApiResult;
import app.chat.model3.ChatCoreBaseErrorResponse;
import app.chat.model3.ResultStatus;
import chat.UserPageViewModel;
import app.analytics3.Analytics;
import app.analytics3.DetailedEventPayload;
import app.actions.ActionCallback;
import app.actions.ActionResponse;
import app.actions.ApiResponse;
import app.actions.NetworkAction;

public final class SupportHubApiCallback implements ActionCallback {
    public final UserPageViewModel viewModel;
    public final NetworkAction dataSource;

    @Override
    public final void onStarted() {
        this.viewModel.result.postValue(new ApiResult<>(ResultStatus.LOADING, null, null, null));
    }

    @Override
    public final void onFailure(ApiResponse apiResponse, okhttp3.Request request) {
        // The error response holds only the error code, and a null apiResponse gives a null code.
        this.viewModel.result.postValue(new ApiResult<>(ResultStatus.ERROR, null, new ChatCoreBaseErrorResponse(null, apiResponse != null ? apiResponse.getErrorCode() : null, null), null));
        DetailedEventPayload createDetailedEvent = Analytics.INSTANCE.createDetailedEvent();
        createDetailedEvent.eventName2 = "SUPPORT_HUB_API_CALL_ON_TAP_FAILURE";
        Unit unit = Unit.INSTANCE;
        String url = this.dataSource.getUrl();
        String str = "";
        // A missing URL is sent as an empty string, so the analytics call always gets a non-null
        // value.
        if (url == null) {
            url = str;
        }
        Analytics.INSTANCE.postTable("one_support_events", createDetailedEvent, url);
    }

    @Override
    public final void onSuccess(ActionResponse actionResponse) {
        this.viewModel.result.postValue(new ApiResult<>(ResultStatus.SUCCESS, null, null, null));
        DetailedEventPayload createDetailedEvent = Analytics.INSTANCE.createDetailedEvent();
        createDetailedEvent.eventName2 = "SUPPORT_HUB_API_CALL_ON_TAP_SUCCESS";
        Unit unit = Unit.INSTANCE;
        String url = this.dataSource.getUrl();
        String str = "";
        if (url == null) {
            url = str;
        }
        Analytics.INSTANCE.postTable("one_support_events", createDetailedEvent, url);
    }

    public SupportHubApiCallback(UserPageViewModel userPageViewModel, NetworkAction networkAction) {
        this.viewModel = userPageViewModel;
        this.dataSource = networkAction;
    }
}
