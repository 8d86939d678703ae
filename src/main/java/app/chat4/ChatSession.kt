package app.chat4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.chat.model3.ApiResult
import app.chat.model3.CallbackSession
import app.chat.model3.ActionButton
import app.chat.model4.ChatSDKMainActivityInitData
import app.chat.model4.ChatSessionData
import app.ui.label.RichTextData
import app.chat.ui2.BannerStateManager
import app.network.model.extractMqttConfig
import app.events.EventBus
import app.mqtt.MqttEventPublisher
import chat.ChatRequests
import com.zomato.chatsdk.activities.CallbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * View model of the callback screen (CallbackActivity): it runs the callback requests of
 * [chatRequests] through the app/chat4 steps and publishes their results to the screen.
 */
class ChatSession(val chatRequests: ChatRequests, val callbackActivity: CallbackActivity) : ViewModel() {

    /** The status a callback request is made with; the screen shows a retry differently. */
    enum class ChatStatus { RETRY, RESTART, RESOLVED }

    /** The screen's payload and MQTT configs. */
    val chatSessionData = ChatSessionData()
    var trackingId: String? = null

    /** The conversation this screen shows (its tag and the shared state's conversation). */
    var screenInfo = ChatSDKMainActivityInitData()
    @set:JvmName("assignInBackground")
    var isInBackground = false

    @JvmField val bannerManager = BannerStateManager()
    /** true shows the connectivity banner (no network, or no realtime connection). */
    val connectivityState = MutableLiveData<Boolean>()
    val headerEnabled = MutableLiveData<Boolean>()
    val footerState = MutableLiveData<ActionButton?>()
    val statusState = MutableLiveData<RichTextData?>()
    val callbackSessionState = MutableLiveData<CallbackSession>()
    /** Pair of the request's ApiResult and the ChatStatus it was made with. */
    val statusLiveData = MutableLiveData<Pair<ApiResult<*>?, ChatStatus>>()
    val sendResult = MutableLiveData<ApiResult<*>>()
    val pollLiveData = MutableLiveData<ApiResult<*>>()
    val logoutLiveData = MutableLiveData<Int>()
    val statusData = MutableLiveData<Any?>()
    val windowLoadedData = MutableLiveData<Boolean>()
    /** MQTT messages for the callback screen, handed from the client's thread to the main thread. */
    val mqttMessageState = MutableLiveData<String?>()
    val networkAvailable = MutableLiveData<Boolean>()

    var reconnectAttempts = 0
    var reconnecting = false
    val delayedStartRunning: Boolean get() = restartJob?.isActive == true
    var pendingJob: Job? = null
    var restartJob: Job? = null

    /** The MQTT client's events, kind 0 of EventObserver. */
    private val mqttObserver = EventObserver(this, 0)

    init {
        chatRequests.bindScope(viewModelScope)
        EventBus.instance.subscribe(MqttEventPublisher.MqttEventKey, mqttObserver)
    }

    /** Loads the screen: payload token, config and the callback window, timed from now. */
    fun initialize(payloadApiVars: Serializable?, conversationId: String?) {
        // A refresh passes neither and keeps the screen's conversation.
        if (payloadApiVars != null) chatSessionData.payload = payloadApiVars
        if (conversationId != null) screenInfo.conversationId = conversationId
        viewModelScope.launch(Dispatchers.IO) {
            StepTimingLambda(System.currentTimeMillis(), this@ChatSession).invoke(this)
        }
    }

    /** A session that came back from a request or over MQTT replaces the shown one. */
    fun startLoading(session: CallbackSession) {
        callbackSessionState.postValue(session)
        headerEnabled.postValue(session.headerData != null)
        footerState.postValue(session.footerButton)
        statusState.postValue(session.callbackStatusText)
    }

    fun updateCallbackSession(session: CallbackSession) = startLoading(session)

    /** Asks the server for a new callback conversation; [status] tells the screen how to show it. */
    fun requestCallback(status: ChatStatus) {
        statusLiveData.value = Pair(ApiResult.loading<Any>(), status)
        viewModelScope.launch(Dispatchers.IO) { RestartLambda(this@ChatSession, status).invoke() }
    }

    fun onRestartCallbackClicked() = requestCallback(ChatStatus.RESTART)

    /** Closing the callback request marks the session resolved. */
    fun updateStatus(status: ChatStatus) {
        sendResult.value = ApiResult.loading<Any>()
        viewModelScope.launch(Dispatchers.IO) { LoadMessagesLambda(this@ChatSession).invoke() }
    }

    /** The close dialog's positive answer: cancels the callback request and shows the session that comes back. */
    fun clearSession() {
        viewModelScope.launch(Dispatchers.IO + CancelCallbackRequestExceptionHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key)) {
            LoadMessagesLambda(this@ChatSession).invoke()
        }
    }

    fun sendCallbackAgainClicked(clickAction: Any?) {
        pollLiveData.value = ApiResult.loading<Any>()
        viewModelScope.launch(Dispatchers.IO) { ProfileLoadLambda(this@ChatSession).invoke() }
    }

    /** The realtime connection is lost: the screen shows its connectivity banner. */
    fun onMqttDisconnected() {
        connectivityState.postValue(true)
    }

    /** Fetches the MQTT config again and re-subscribes. */
    fun reconnect() {
        reconnecting = true
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch(Dispatchers.IO + MqttReconnectionFlowExceptionHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key, this@ChatSession)) {
            FetchResultLambda(this@ChatSession).invoke(this)
        }
    }

    /** The topics are subscribed: the connection is back, and a pending delayed banner is dropped. */
    fun subscribeTopics(topics: Array<out String?>) {
        reconnecting = false
        reconnectAttempts = 0
        restartJob?.cancel()
        restartJob = null
        connectivityState.postValue(false)
    }

    fun setInBackground(inBackground: Boolean) {
        isInBackground = inBackground
    }

    override fun onCleared() {
        EventBus.instance.unsubscribe(MqttEventPublisher.MqttEventKey, mqttObserver)
        chatRequests.cancelScope()
        super.onCleared()
    }

    class Factory(private val chatRequests: ChatRequests, private val activity: CallbackActivity) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatSession(chatRequests, activity) as T
    }

    companion object {
        /** Step 1 of the window load: the session's MQTT config, sent on once both steps are done. */
        suspend fun updateUi(session: ChatSession): Any? {
            val result = session.chatRequests.getPubsubConfig()
            if (result.status == app.chat.model3.ResultStatus.SUCCESS) {
                extractMqttConfig(result.data as app.chat.model3.PubSubConfigResponse?)?.let { (primary, secondary) ->
                    session.chatSessionData.primaryConfig = primary
                    session.chatSessionData.secondaryConfig = secondary
                }
            }
            return result
        }
    }
}
