package app.chat4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.chat.model3.ApiResult
import app.chat.model3.ChatBaseAction
import app.chat.model3.ConversationResponse
import app.chat.model3.PubSubConfigResponse
import app.chat.model3.ResultStatus
import app.chat.model3.SessionInfo
import app.chat.model3.StartSessionResponse
import app.chat.model4.ChatSDKMainActivityInitData
import app.chat.model3.PayloadTokenData
import app.chat.model3.RequestActionContent
import app.chat.model4.ActionType
import app.chat.model4.RequestAction
import app.chat.model5.LocalMediaItemData
import analytics5.ChatSdkState
import app.chat.ui2.BannerStateManager
import app.chat.ui2.ChatConfig
import app.chat.ui2.MessageMapper
import app.chat2.ChatFragment
import app.chat.model3.GetMessageResponse
import app.chat.model3.MessageBody
import app.events.EventBus
import app.mqtt.MqttEventPublisher
import app.polling.PollingHost
import app.network.model.extractMqttConfig
import app.network.model.MqttAuthData
import app.network.model.MqttTopicConfig
import chat.ChatViewModel as ChatRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * View model of the chat screen (ChatFragment). It loads the conversation through the app/chat4
 * steps (ChatWindowLoadTask and the lambdas it runs) over [repository], keeps the MQTT init data,
 * and publishes results, errors and banners to the screen.
 */
class ChatViewModel(
    val repository: ChatRepository,
    val messageMapper: MessageMapper,
    val chatFragment: ChatFragment,
    val conversation: ConversationResponse?
) : ViewModel() {

    /** Whether a messages call is in progress, so a refresh doesn't load them twice. */
    enum class CallState { NONE, MESSAGES_CALL }

    /** The flow a reconnection runs in; failures are reported under its name. */
    enum class ReconnectFlow { STARTUP_FLOW, MQTT_RECONNECTION_FLOW }

    var initData: ChatSDKMainActivityInitData? = null
    var callState = CallState.NONE
    var reconnectFlow = ReconnectFlow.STARTUP_FLOW
    val bannerManager = BannerStateManager()

    /** The conversation of this screen: the one set up, else the one the screen was opened with. */
    val conversationId: String
        get() = initData?.conversationId ?: conversation?.conversationId ?: ""

    val errorLiveData = MutableLiveData<Int>()
    val chatWindowLoaded = MutableLiveData<Boolean>()
    val startupResult = MutableLiveData<Int>()
    val logoutEvent = MutableLiveData<Int>()
    val resultLiveData = MutableLiveData<Any?>()
    val apiResultLiveData = MutableLiveData<ApiResult<*>>()
    val sessionInfo = MutableLiveData<SessionInfo>()
    val actions = MutableLiveData<List<ChatBaseAction>>()
    val flagLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Any?>()
    val mediaUrlLiveData = MutableLiveData<Any?>()
    val sendResultLiveData = MutableLiveData<Any?>()
    val sendMessageLiveData = MutableLiveData<Any?>()
    val repliesLiveData = MutableLiveData<Any?>()
    val fetchLiveData = MutableLiveData<ApiResult<*>>()
    /** The files picked for the ticket input, edited in place by the screen and written back. */
    val selectedMediaItems = MutableLiveData<ArrayList<LocalMediaItemData>>(ArrayList())
    /** Whether the network is reachable, as the screen last reported it. */
    val networkState = MutableLiveData<Boolean>()
    val showReconnectBanner = MutableLiveData<Boolean>()
    /** Whether the MQTT connection is up. */
    val mqttConnectionStatus = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val botMessageFailed = MutableLiveData<Boolean>()
    val sendLocked = MutableLiveData<Boolean>()
    val retryVisible = MutableLiveData<Boolean>()
    // Screen state the fragment keeps here across configuration changes.
    val customReplyBoxData = MutableLiveData<Any?>()
    val clearLiveData = MutableLiveData<Any?>()
    /** Pair of a message id and the status it is shown with. */
    val liveUpdateStatus = MutableLiveData<Any?>()
    var activeFormMessageId: String? = null
    var typingShown = false
    var isPaused = false
    var resetRequested = false
    var queueBusy = false
    val isLoading: Boolean get() = loadingJob?.isActive == true
    var pollingHost: PollingHost? = null
    private var stopPollingJob: Job? = null
    var delayJob: Job? = null
    var loadingJob: Job? = null
    var popupCount = 0
    var reconnectCount = 0
    var mqttConnecting = false
    var bannerDismissed = false

    // The repository's results come back through the shared MessageUpdateHandler kinds.
    private val sendObserver = Observer<Any> { MessageUpdateHandler(this, 2).invoke(it) }
    private val messagesObserver = Observer<Any> { MessageUpdateHandler(this, 4).invoke(it) }
    /** The MQTT client's events (connection lost, client stopped, ...), kind 4 of EventObserver. */
    private val mqttObserver = EventObserver(this, 4)

    init {
        repository.bindScope(viewModelScope)
        repository.sendResult.observeForever(sendObserver)
        repository.loadingLiveData.observeForever(messagesObserver)
        EventBus.instance.subscribe(MqttEventPublisher.MqttEventKey, mqttObserver)
    }

    /**
     * Takes the screen's arguments and starts loading the chat window. A retry passes only the
     * payload and keeps the conversation and MQTT data already held.
     */
    fun setupConversation(
        payloadApiVars: Serializable?,
        conversationId: String?,
        conversationContext: String?,
        mqttAuthData: MqttAuthData?,
        userMqttConfig: MqttTopicConfig?
    ) {
        val previous = initData
        initData = ChatSDKMainActivityInitData(
            payloadArgs = payloadApiVars,
            conversationId = conversationId ?: previous?.conversationId,
            conversationContext = conversationContext ?: previous?.conversationContext,
            mqttAuthData = mqttAuthData ?: previous?.mqttAuthData,
            userMqttConfig = userMqttConfig ?: previous?.userMqttConfig
        )
        loadingJob?.cancel()
        val startTime = System.currentTimeMillis()
        loadingJob = viewModelScope.launch(Dispatchers.IO + StartupFailureExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            ChatWindowLoadTask(payloadApiVars, this@ChatViewModel, startTime).load(this)
        }
        // The loader shows only when the load outlasts the connect timeout.
        viewModelScope.launch { DelayedLoadingLambda(this@ChatViewModel).invoke() }
    }

    /** Asks the server for a new issue on this conversation (restart); the result goes to apiResultLiveData. */
    fun restartChat(conversationId: String) {
        apiResultLiveData.value = ApiResult.loading<Any>()
        viewModelScope.launch(Dispatchers.IO) { ResultFetchLambda(this@ChatViewModel).invoke(this) }
    }

    /** Runs a request action; its result, or the failure, is posted to resultLiveData. */
    fun performRequest(content: RequestActionContent, actionOrigin: ActionType) {
        val action = RequestAction(content, ApiResult.loading<Any>(), actionOrigin)
        resultLiveData.value = action
        viewModelScope.launch(Dispatchers.IO + ViewModelExceptionHandler(this, action)) {
            postResult(content, action)
        }
    }

    fun refreshConversation() = requestReconnect(false)

    /** The network came back: subscribe again. */
    fun refreshConnectivity() {
        networkState.value = true
        reconnectMqtt()
    }

    /** Starts polling for messages (after the polling delay MQTT is dropped); [reason] is logged. */
    fun loadChat(reason: String, owner: LifecycleOwner) {
        if (pollingHost != null) return
        viewModelScope.launch { StartPollingLambda(this@ChatViewModel, reason, owner).invoke() }
    }

    /** One poll: the messages after the newest one held. */
    suspend fun v2(pollConstantly: Boolean): ApiResult<GetMessageResponse>? =
        repository.pollMessages(clientId(), conversationId, repository.latestMessageId, pollConstantly)

    fun onScreenResumed(reason: String, owner: LifecycleOwner) {
        isPaused = false
        stopPollingJob?.cancel()
        stopPollingJob = null
        if (mqttConnectionStatus.value == true) {
            viewModelScope.launch(Dispatchers.IO) { NotifyLambda(this@ChatViewModel).invoke(this) }
        } else if (ChatConfig.debugEnabled) {
            loadChat(reason, owner)
        }
    }

    /** In the background polling stops after a while, unless the screen comes back first. */
    fun onScreenStopped(isFinishing: Boolean) {
        isPaused = true
        if (pollingHost != null) {
            stopPollingJob = viewModelScope.launch { StopPollingLambda(this@ChatViewModel).invoke() }
        }
    }

    /** The retry of a failed load or connection: shows the loader and loads the conversation again. */
    fun showLoader(show: Boolean) {
        loadingState.value = show
        if (show) requestReconnect(true)
    }

    fun setRetryVisible(visible: Boolean) {
        retryVisible.value = visible
    }

    /** Adds a message that came with an action's response to the chat, as a loaded page does. */
    fun addMessage(message: MessageBody) {
        val item = messageMapper.toMessageSectionItem(message) ?: return
        if (repository.messageStore.insert(item) != null) {
            repliesLiveData.value = Pair(1, messageMapper.buildMessageList())
        }
    }

    /** Removes a failed message the user chose to delete, locally too. */
    fun deleteFailedMessage(messageId: String) {
        repository.deleteMessage(messageId, true)
    }

    fun setBotMessageFailed(failed: Boolean) {
        botMessageFailed.value = failed
    }

    fun setSendLocked(locked: Boolean) {
        sendLocked.value = locked
    }

    fun hasActiveConversation(): Boolean = initData?.conversationId != null

    /** The sync step resolves the conversation's session, so it counts only when there is one. */
    fun isStepOneCheckEnabled(): Boolean = hasActiveConversation()

    fun updateSessionInfo(session: SessionInfo) {
        sessionInfo.postValue(session)
    }

    /** Step 1: the MQTT config, stored on the init data for the subscription. */
    suspend fun loadInitialState(): ApiResult<*> {
        val result = repository.getPubSubConfig()
        if (result.status == ResultStatus.SUCCESS) {
            extractMqttConfig(result.data as PubSubConfigResponse?)?.let { (auth, config) ->
                initData?.apply {
                    mqttAuthData = auth
                    userMqttConfig = config
                }
            }
        }
        return result
    }

    /** Step 1: the app config. */
    suspend fun reloadItems(): ApiResult<*> = repository.getAppConfigV2()

    /** Subscribes again with the stored MQTT data. */
    fun reconnectMqtt() {
        viewModelScope.launch { RefreshCurrentFileLambda(this@ChatViewModel).invoke() }
    }

    /** Fetches the MQTT config again, then reconnects. */
    fun onMqttDisconnected() {
        mqttConnecting = true
        mqttConnectionStatus.postValue(false)
        viewModelScope.launch(Dispatchers.IO + MqttReconnectionViewModelExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            MqttReconnectLambda(this@ChatViewModel).invoke(this)
        }
    }

    fun onMqttConnected() {
        reconnectCount = 0
        mqttConnecting = false
        mqttConnectionStatus.postValue(true)
        showReconnectBanner.postValue(false)
    }

    /** Reloads the conversation after a reconnect; [forceReload] resolves the session first. */
    fun requestReconnect(forceReload: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                FetchAndLoadLambda(this@ChatViewModel, forceReload).invoke()
            } finally {
                // A loader shown for a retry goes away once the reload has run.
                if (loadingState.value == true) loadingState.postValue(false)
            }
        }
    }

    /** Called once a send is past loading: the send queue is free again. */
    fun onTopicsSubscribed(topics: List<String>?) {
        queueBusy = false
    }

    override fun onCleared() {
        repository.sendResult.removeObserver(sendObserver)
        repository.loadingLiveData.removeObserver(messagesObserver)
        EventBus.instance.unsubscribe(MqttEventPublisher.MqttEventKey, mqttObserver)
        pollingHost?.stop()
        pollingHost = null
        repository.cancelScope()
        super.onCleared()
    }

    class Factory(
        private val chatRepo: ChatRepository,
        private val mapper: MessageMapper,
        private val owner: ChatFragment,
        private val conversation: ConversationResponse?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChatViewModel(chatRepo, mapper, owner, conversation) as T
    }

    companion object {
        /** The stored client id, or 1 when no SDK instance exists (as the refresh step uses). */
        private fun clientId(): Int = if (ChatSdkState.chatSdk != null) ChatSdkState.clientId else 1

        /** Step 1: the conversation's session, created when the server has none. */
        suspend fun sync(viewModel: ChatViewModel): Any? =
            viewModel.repository.resolveIssue(viewModel.conversationId, viewModel.initData?.conversationContext ?: "")

        /** Step 1: the user's details. */
        suspend fun fetchReplies(viewModel: ChatViewModel): Any? = viewModel.repository.getDetails()

        /** Step 2: the conversation's latest messages for this client. */
        suspend fun load(viewModel: ChatViewModel): Any? {
            val result = viewModel.repository.loadMessages(clientId(), viewModel.conversationId, null, false)
            viewModel.callState = CallState.NONE
            return result
        }

        /**
         * Fetches the payload token for the screen's payload arguments and stores it; the step
         * result is (success, error code).
         */
        suspend fun handleRequest(viewModel: ChatViewModel, args: HashMap<String, Any?>?): Pair<Boolean, Int> {
            val params = HashMap<String, String>()
            args?.forEach { (key, value) -> if (value != null) params[key] = value.toString() }
            val result = viewModel.repository.getPayloadToken(params)
            val token = (result.data as PayloadTokenData?)?.payloadData?.token
            if (result.status == ResultStatus.SUCCESS && token != null) {
                ChatSdkState.setPayloadToken(token)
                return Pair(true, -1)
            }
            return Pair(false, result.error?.code ?: -1)
        }
    }
}
