/*
 * Reports the lifecycle of a dynamic-node API call started on tap to both analytics and the chat
 * view model. Each callback posts a one_support_events row tagged with the journey, page and
 * journey-variable ids from params. It then posts a (queueData, ApiResult) pair to
 * viewModel.apiCallLiveData with LOADING, SUCCESS or ERROR status. Only success also deletes the
 * queued message by its id.
 */
package app.chat.ui2;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import kotlin.Pair;
import okhttp3.Request;

import app.actions.ActionCallback;
import app.actions.ActionResponse;
import app.actions.ApiResponse;
import app.actions.NetworkAction;
import app.analytics3.Analytics;
import app.analytics3.DetailedEventPayload;
import app.chat.model3.ApiResult;
import app.chat.model3.ChatCoreBaseErrorResponse;
import app.chat.model3.ResultStatus;
import app.chat.model4.JourneyResponseMessageQueueData;
import app.chat.model4.SendMessageQueueData;
import chat.ChatViewModel;

public final class DynamicNodeApiCallback implements ActionCallback {
    /**
     * Owner of apiCallLiveData. All three callbacks post with postValue, so observers receive
     * results on the main thread even when callbacks run elsewhere.
     */
    public final ChatViewModel viewModel;
    public final SendMessageQueueData queueData;
    /**
     * Raw map whose values under journey_id, page_id and journey_variable_id are cast to String; a
     * null map leaves all three ids null.
     */
    public final HashMap params;
    /**
     * Source of the URL logged with failure and success events; a null node, action or URL at any
     * step gives an empty string.
     */
    public final JourneyResponseMessageQueueData journeyData;

    public DynamicNodeApiCallback(ChatViewModel viewModel, SendMessageQueueData queueData, HashMap params, JourneyResponseMessageQueueData journeyData) {
        this.viewModel = viewModel;
        this.queueData = queueData;
        this.params = params;
        this.journeyData = journeyData;
    }

    @Override
    public final void onFailure(ApiResponse apiResponse, Request request) {
        DetailedEventPayload oneSupportLogData = Analytics.INSTANCE.createDetailedEvent();
        // httpCode and the error body's code both come from apiResponse.getErrorCode(), and both
        // are null when apiResponse is null.
        oneSupportLogData.httpCode = apiResponse != null ? apiResponse.getErrorCode() : null;
        oneSupportLogData.eventName = "DYNAMIC_NODE_API_CALL_ON_TAP_FAILURE";
        HashMap params = this.params;
        oneSupportLogData.setJourneyId(params != null ? (String) params.get("journey_id") : null);
        oneSupportLogData.setPageId(params != null ? (String) params.get("page_id") : null);
        oneSupportLogData.setJourneyVariableId(params != null ? (String) params.get("journey_variable_id") : null);
        JourneyResponseMessageQueueData node = journeyData;
        NetworkAction apiCallActionData;
        String url;
        if (node == null || (apiCallActionData = node.getApiCallActionData()) == null || (url = apiCallActionData.getUrl()) == null) {
            url = "";
        }
        Analytics.INSTANCE.postTable("one_support_events", oneSupportLogData, url);
        MutableLiveData liveData = viewModel.apiCallLiveData;
        Integer errorCode = apiResponse != null ? apiResponse.getErrorCode() : null;
        // The error body is built with only the error code; its other arguments stay null.
        ChatCoreBaseErrorResponse errorResponse = new ChatCoreBaseErrorResponse(null, errorCode, null);
        ApiResult result = new ApiResult<>(ResultStatus.ERROR, apiResponse, errorResponse, null);
        liveData.postValue(new Pair<>(this.queueData, result));
    }

    @Override
    public final void onSuccess(ActionResponse actionResponse) {
        DetailedEventPayload oneSupportLogData = Analytics.INSTANCE.createDetailedEvent();
        oneSupportLogData.eventName = "DYNAMIC_NODE_API_CALL_ON_TAP_SUCCESS";
        HashMap params = this.params;
        oneSupportLogData.setJourneyId(params != null ? (String) params.get("journey_id") : null);
        oneSupportLogData.setPageId(params != null ? (String) params.get("page_id") : null);
        oneSupportLogData.setJourneyVariableId(params != null ? (String) params.get("journey_variable_id") : null);
        JourneyResponseMessageQueueData node = journeyData;
        NetworkAction apiCallActionData;
        String url;
        if (node == null || (apiCallActionData = node.getApiCallActionData()) == null || (url = apiCallActionData.getUrl()) == null) {
            url = "";
        }
        Analytics.INSTANCE.postTable("one_support_events", oneSupportLogData, url);
        ChatViewModel chatVM = this.viewModel;
        MutableLiveData liveData = chatVM.apiCallLiveData;
        ApiResult result = new ApiResult<>(ResultStatus.SUCCESS, actionResponse, null, null);
        SendMessageQueueData queueData = this.queueData;
        liveData.postValue(new Pair<>(queueData, result));
        // Deletion happens only here, so a failed call leaves the queued message in place after
        // the ERROR result is posted.
        chatVM.deleteMessage(queueData.getMessageId(), false);
    }

    @Override
    public final void onStarted() {
        DetailedEventPayload oneSupportLogData = Analytics.INSTANCE.createDetailedEvent();
        oneSupportLogData.eventName = "DYNAMIC_NODE_API_CALL_ON_TAP_LOADING";
        HashMap params = this.params;
        oneSupportLogData.setJourneyId(params != null ? (String) params.get("journey_id") : null);
        oneSupportLogData.setPageId(params != null ? (String) params.get("page_id") : null);
        oneSupportLogData.setJourneyVariableId(params != null ? (String) params.get("journey_variable_id") : null);
        // No URL lookup is done for the loading event; it is logged with an empty string.
        Analytics.INSTANCE.postTable("one_support_events", oneSupportLogData, "");
        MutableLiveData liveData = viewModel.apiCallLiveData;
        ApiResult result = new ApiResult<>(ResultStatus.LOADING, null, null, null);
        liveData.postValue(new Pair<>(this.queueData, result));
    }
}
