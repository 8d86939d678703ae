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
import app.chat.ui2.ChatPlaceholder
import app.chat.ui2.VideoProcessingQueue
import app.chat.ui2.ChatConfig
import app.chat.ui2.MessageMapper
import app.chat2.ChatFragment
import app.mqtt2.ChatEventListener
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
import android.content.Context
import api.model.BotAnswerBlueprint
import app.chat.model3.BubbleFormConfig
import app.chat.model4.JourneyResponseMessageQueueData
import app.chat.model4.LocationMessageQueueData
import app.chat.model4.MediaMessageQueueData
import app.chat.model4.PdfSelectData
import app.chat.model4.SendLocationData
import app.chat.model4.SendMessageQueueData
import app.chat.model4.SendingMessageClientData
import app.chat.model4.TextMessageQueueData
import app.chat.model4.ZiaMessageQueueData
import app.chat.model5.ChatBubbleData
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaType
import app.chat.model5.ReplyData
import app.chat.model5.TextBubbleData
import app.chat.ui2.MediaUtils
import app.actions.NetworkAction
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import app.chat.model5.BubbleSide
import app.chat.model5.ImageBubbleData
import app.chat.model5.MediaState
import app.chat.model5.OwnerData
import app.chat.model5.ZiaBaseMetaData
import app.chat.ui2.ThemeResolver
import app.chat.ui3.ChatDateFormatter
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import chat.ui.MessageSectionItem
import image.model.ImageModel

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
) : ViewModel(), ChatPlaceholder {

    /** Whether a messages call is in progress, so a refresh doesn't load them twice. */
    enum class CallState { NONE, MESSAGES_CALL }

    /** The flow a reconnection runs in; failures are reported under its name. */
    enum class ReconnectFlow { STARTUP_FLOW, MQTT_RECONNECTION_FLOW }

    var initData: ChatSDKMainActivityInitData? = null
    var callState = CallState.NONE
    var reconnectFlow = ReconnectFlow.STARTUP_FLOW
    @JvmField val bannerManager = BannerStateManager()

    /** The conversation of this screen: the one set up, else the session's, else the one the screen was opened with. */
    val conversationId: String
        get() = initData?.conversationId ?: sessionInfo.value?.conversationId ?: conversation?.conversationId ?: ""

    val errorLiveData = MutableLiveData<Int>()
    val chatWindowLoaded = MutableLiveData<Boolean>()
    @JvmField val startupResult = MutableLiveData<Int>()
    val logoutEvent = MutableLiveData<Int>()
    @JvmField val resultLiveData = MutableLiveData<Any?>()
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
    /** The chat window's page config once the app config is in; picks the input snippet (kind 2). */
    val pageConfig = MutableLiveData<app.chat.model3.ChatWindowConfig?>()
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
    private val apiCallObserver = Observer<Any> { MessageUpdateHandler(this, 3).invoke(it) }
    /** A text batch's result (past loading) frees the send queue. */
    private val batchObserver = Observer<Any> { result ->
        if (((result as? Pair<*, *>)?.second as? ApiResult<*>)?.status != ResultStatus.LOADING) onTopicsSubscribed(null)
    }
    /** The MQTT client's events (connection lost, client stopped, ...), kind 4 of EventObserver. */
    private val mqttObserver = EventObserver(this, 4)

    init {
        repository.bindScope(viewModelScope)
        repository.sendResult.observeForever(sendObserver)
        repository.loadingLiveData.observeForever(messagesObserver)
        repository.messagesLiveData.observeForever(batchObserver)
        // A dynamic-node tap's API result (message, result) updates that message.
        repository.apiCallLiveData.observeForever(apiCallObserver)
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
        resumeMqtt.value = true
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
        pauseConnection.value = true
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
        // Messages queued while the queue was busy go now.
        sendPendingMessages(null)
    }

    // ---- The send path of the screen: messages are queued here and handed to the repository ----

    /** Messages waiting to be sent, oldest first; [sendPendingMessages] hands them on. */
    val sendQueue = ArrayList<SendMessageQueueData>()

    /** The participant the user sends as (set when the user switches participant). */
    var sendingClientData: SendingMessageClientData? = null

    /** The switch-participant choice of the input (its click action opens the participants sheet). */
    var titleItemBinding: app.chat.model3.SwitchParticipantsData? = null

    /** Bubbles shown before their send: Pair(scroll to bottom, the section items to add). */
    val sectionUpdates2 = MutableLiveData<Any?>()

    /** The bubble whose dynamic-node action is being answered. */
    var pendingMessage: ChatBubbleData? = null

    // Gates the screen applies to the bottom views, banners and loaders; open until the session says otherwise.
    /** The jump-to-recent pill and the scroll-down arrow both bring the newest message into view. */
    fun onNewMessageClicked() = chatFragment.chatWindow.scrollToBottom(app.chat.ui3.ScrollMode.BETTER_SMOOTH)
    fun dropdownIconClicked() = chatFragment.chatWindow.scrollToBottom(app.chat.ui3.ScrollMode.BETTER_SMOOTH)

    val bottomViewsVisible = MutableLiveData(true)
    val bannersEnabled = MutableLiveData(true)
    val showBottomImage = MutableLiveData(true)
    val errorBannerLiveData = MutableLiveData(true)
    val keepInputHidden = MutableLiveData(false)
    val isChatClosed = MutableLiveData(false)

    // The screen's state as the fragment's log observers name it (same data as the fields above).
    val historyResponse get() = repository.loadingLiveData
    val chatList get() = repliesLiveData
    val chatDetails get() = sessionInfo
    val showMqttStatus get() = mqttConnectionStatus
    val showConnDialog get() = showReconnectBanner
    val showAdapter get() = chatWindowLoaded
    val showError get() = apiResultLiveData
    val retryShownCountUpdated get() = retryVisible
    val handleNetworkRetry get() = networkState
    val mqttPublishResponse get() = repository.sendResult
    val newMessagesEvent get() = repository.pollLiveData
    val publishError get() = repository.retryLiveData
    // Screen events the fragment logs that nothing in the tree posts yet.
    val conversationTypingState = MutableLiveData<Any?>()
    val hideTypingIndicator = MutableLiveData<Any?>()
    val pinEvent = MutableLiveData<Any?>()
    val addTimeGapStickyHeaderEvent = MutableLiveData<Any?>()
    val stopChatApiNetwork = MutableLiveData<Any?>()
    val showHideAmountBanner = MutableLiveData<Any?>()
    val forceBuyerResponse2CountResponse = MutableLiveData<Any?>()
    val qceHolder = QceHolder()

    class QceHolder {
        val qceData = MutableLiveData<Any?>()
    }

    /** Posted when the screen comes back (true) and when it goes to the background (false). */
    val resumeMqtt = MutableLiveData<Boolean>()
    val pauseConnection = MutableLiveData<Boolean>()

    // MQTT subscription bookkeeping of onTopicsUpdated.
    /** The MQTT subscriber of this screen's topics: the screen itself. */
    val subscriber: ChatEventListener get() = chatFragment
    var mqttFailureCount = 0

    /** Downloads of message files (audio, documents, media) into the chat file cache. */
    internal val downloader = DownloadViewModel(repository)

    /** Videos waiting to be compressed before their bubble is sent, one at a time. */
    internal val videoQueue = lazy { VideoProcessingQueue(this) }
    /** The running compression, held until it ends. */
    var transcoder: com.linkedin.android.litr.MediaTransformer? = null
    /** Media messages whose upload the user cancelled while another one was sending (ActionHandler kind 5). */
    val cancelledMessageIds = HashSet<String>()
    /** (messageId, MediaMetaData) of a compressed video, applied to its bubble by the screen. */
    val mediaMetaUpdates = MutableLiveData<Any?>()

    fun updateMessage(messageId: String, metaData: MediaMetaData) {
        mediaMetaUpdates.postValue(Pair(messageId, metaData))
    }

    /** Downloads an uploaded file from [url] into the cache as [key]; the result comes back on the downloader's pathLiveData for [messageId]. */
    fun downloadMedia(url: String, key: String?, messageId: String?, isOwner: Boolean) =
        downloader.launch(url, key, messageId, true, true, isOwner)

    /** Starts a message file's download with the launcher's default flags (a call without them). */
    fun launchWithDefaults(path: String, name: String?, type: String?) =
        ConversationLauncher.ConversationLauncherDefaults.launchWithDefaults(downloader, path, name, type, false, 56)

    /** Loads the page of messages older than the oldest one shown (the cursor the last page left). */
    fun loadPreviousPage() {
        val cursor = repository.pendingStatus.second ?: return
        viewModelScope.launch(Dispatchers.IO) { repository.loadMessages(clientId(), conversationId, cursor, true) }
    }

    /** Sends this user's read receipt for a message that came into view. */
    fun markMessageRead(messageId: String) =
        repository.updateConversationEvents(conversationId, hashMapOf<String, Any>("read" to listOf(messageId)))
    var subscribeFallbackDone = false

    /**
     * Sends everything queued: text messages in one batch (the queue is busy until its result
     * comes back), the others one by one.
     */
    fun sendPendingMessages(context: Context?) {
        if (sendQueue.isEmpty()) return
        val batch = ArrayList(sendQueue)
        sendQueue.clear()
        val texts: MutableList<SendMessageQueueData?> = batch.filter { it.message is TextMessageQueueData }.toMutableList()
        if (texts.isNotEmpty()) {
            queueBusy = true
            repository.addMessages(texts, conversationId, null)
        }
        batch.filter { it.message !is TextMessageQueueData }.forEach { repository.sendMessage(context, conversationId, it) }
    }

    private fun enqueue(
        message: Serializable,
        type: String,
        replyData: ReplyData?,
        messageId: String = MediaUtils.createUniqueId(),
        pillId: Int? = null,
        context: Context? = null
    ) {
        sendQueue.add(
            SendMessageQueueData(
                message = message,
                messageId = messageId,
                replyMessage = replyData?.let { MessageMapper.toReplyPreview(it) },
                message_type = type,
                pillId = pillId,
                sendingMessageClientInfo = sendingClientData,
                ownerImage = if (ChatSdkState.chatSdk != null) ChatSdkState.userProfileUrl else null
            )
        )
        if (!queueBusy) sendPendingMessages(context)
    }

    fun sendCustomMessage(chatList: List<*>?, text: String, replyData: ReplyData?, parentMessageId: String?, pillId: Int?) =
        enqueue(TextMessageQueueData(text, parentMessageId), "text_message", replyData, pillId = pillId)

    fun sendLocationMessage(location: SendLocationData, title: String, replyData: ReplyData?, pillId: Int?) =
        enqueue(LocationMessageQueueData(location.locationImage, location.latitude, location.longitude, title), "location", replyData, pillId = pillId)

    private fun mediaMessage(meta: MediaMetaData?, uri: String?, caption: String?, type: MediaType?, parentId: String?) =
        MediaMessageQueueData(uri, caption, meta?.mediaKey, type?.value, meta, parentId, null, meta?.isProcessed)

    /**
     * Each picked file goes as its own media message; the caption goes with the first. Its bubble
     * shows as sending until its result marks it sent or failed, as a resent picture's does.
     */
    fun sendMediaMessages(media: List<MediaMetaData>, caption: String?, clickTitle: String?, replyData: ReplyData?, ziaId: String?, tagHeadline: String?) {
        media.forEachIndexed { index, meta ->
            val messageId = MediaUtils.createUniqueId()
            val text = if (index == 0) caption else null
            sectionUpdates2.value = Pair(true, messageMapper.buildSectionItems(MessageSectionItem(sendingBubble(messageId, meta, text, replyData, ziaId), null)))
            // Sent after the bubble's append, which the chat window runs posted: a send that fails at
            // once then still finds its bubble to mark failed.
            android.os.Handler(android.os.Looper.getMainLooper()).post { enqueue(mediaMessage(meta, meta.imagePath, text, meta.mediaType, ziaId), "media_message", replyData, messageId) }
        }
    }

    /** A picked file's bubble while it is sent, built as ChatFragment's resend builds a picture's. */
    private fun sendingBubble(messageId: String, meta: MediaMetaData, caption: String?, replyData: ReplyData?, ziaId: String?): ImageBubbleData {
        val timestamp = System.currentTimeMillis()
        val user = ChatConfig.currentUser
        val ownerName = sendingClientData?.ownerName?.takeIf { it.isNotBlank() }?.let { RichTextData(it, ThemeResolver.ownerNameColor) }
        return ImageBubbleData(
            image = ImageModel(meta.imagePath ?: "", meta.height, meta.width, meta.mediaKey), imageNetworkState = MediaState.TO_BE_UPLOADED,
            text = RichTextData(caption, ThemeResolver.getOwnerTextColor(BubbleSide.SENDER)), linkColor = ThemeResolver.bubbleLinkColor,
            isExpanded = (caption ?: "").length <= 512, messageId = messageId, internalMessageId = null,
            timeData = RichTextData(ChatDateFormatter.formatTime(timestamp), ChatConfig.sdkOptions?.messaging?.outgoingMessage?.timeLabelColor),
            timestamp = timestamp, replyData = replyData,
            owner = OwnerData(if (ziaId.isNullOrEmpty()) BubbleSide.SENDER else BubbleSide.ZIA_SENDER, ChatSdkState.clientId, ChatSdkState.userId),
            deliveryStatus = MessageStatus.SENDING, deliveryStatusColor = ThemeResolver.getStatusTint(MessageStatus.SENDING),
            isLastMessageInCollection = null, isLastMessageInWindow = null, leftIcon = null, imageBubbleMetaData = meta,
            hasPrimaryUserRead = null, isExpired = null, ziaBaseMetaData = ziaId?.let { ZiaBaseMetaData(0L, it, false, "") },
            bubbleColor = ThemeResolver.bubbleAccentColor ?: ThemeResolver.defaultBubbleColor, key = meta.mediaKey,
            localMediaType = meta.mediaType ?: MediaType.IMAGE, processed = meta.isProcessed, strokeColor = ThemeResolver.tickColor,
            shouldShowTimestamp = user?.timestampDisplayEnabled != false && user?.templateType != "chat_v2",
            shouldShowReadStatus = user?.blueTickDisplayEnabled != false, shouldShowHeader = user?.templateType == "chat_v2",
            subtitle = ownerName, baseChatSnippetBubbleConfig = null, messageSessionId = null
        )
    }

    fun sendSubmitData(data: AudioBottomSheetFragment.SubmitData, sendText: String?, headline: ReplyData?, clickTitle: String? = null, pillId: Int? = null) =
        enqueue(mediaMessage(data.metaData, data.mediaUri, sendText, MediaType.AUDIO, data.parentMessageId), "media_message", headline, pillId = pillId)

    fun sendPdfMessage(data: PdfSelectData, sendText: String?, ziaId: String?, headline: ReplyData?) =
        enqueue(mediaMessage(data.metaData, data.mediaUri, sendText, MediaType.PDF, ziaId), "media_message", headline)

    /** A bot option the user picked (or resends): its text goes as the answer to [messageId]. */
    fun sendBotAnswer(
        messageId: String?,
        boxType: String?,
        fakeMessageId: String?,
        actionText: String,
        actionId: Long?,
        isTerminal: Boolean,
        blueprint: BotAnswerBlueprint?,
        clickedTitle: String?
    ) = enqueue(
        ZiaMessageQueueData(text = actionText, ziaOptionData = blueprint, isPrimaryMessage = isTerminal, associatedParentMessageId = messageId),
        "bot_question", null, fakeMessageId ?: MediaUtils.createUniqueId()
    )

    /** A bot option resent from the chat window: [actionTitle] goes as the answer to [bubble]'s question under the new [messageId]. */
    fun sendInteractiveResponse(
        option: app.chat.model5.ZiaInteractiveChildData,
        bubble: ChatBubbleData,
        messageId: String,
        actionTitle: String,
        metaData: app.chat.model5.ZiaBaseMetaData?,
        isFailedMessageClick: Boolean,
        formData: Any?,
        formResponse: Any?
    ) = sendBotAnswer(
        bubble.messageId, null, messageId, actionTitle, option.id,
        metaData?.isPrimaryZiaMessage ?: false, metaData?.ziaOptionData as? BotAnswerBlueprint, actionTitle
    )

    /** The items picked in a bot's item selection go as the answer to its question [replyMessageId]. */
    fun sendMessage(
        text: String,
        isTerminal: Boolean,
        fakeMessageId: String,
        replyMessageId: String,
        blueprint: BotAnswerBlueprint?,
        actionId: Long,
        itemSelection: List<api.model.OptionsItemSelectionV2>?
    ) = enqueue(
        ZiaMessageQueueData(text = text, ziaOptionData = blueprint, isPrimaryMessage = isTerminal, associatedParentMessageId = replyMessageId, itemSelectionV2Input = itemSelection),
        "bot_question", null, fakeMessageId
    )

    /** A filled form of a journey question goes as its journey response. */
    fun sendFormMessage(view: Context?, escalationId: String, channel: String?, blueprint: BubbleFormConfig, compositeId: String?, extraInfo: String?) =
        enqueue(JourneyResponseMessageQueueData(formData = blueprint, associatedParentMessageId = escalationId), "journey_response_message", null, context = view)

    /** A dynamic node's action: its network action runs through the repository with the event data as payload. */
    fun handleActionClick(
        context: Context?,
        messageId: String,
        internalMessageId: String?,
        action: Any?,
        actionButtonData: NetworkAction,
        eventData: Map<String, String>
    ) = enqueue(
        JourneyResponseMessageQueueData(
            formData = action as? BubbleFormConfig,
            associatedParentMessageId = internalMessageId,
            apiCallActionData = actionButtonData,
            payloadArgs = HashMap(eventData)
        ),
        "journey_response_message", null, messageId, context = context
    )

    /** The failed text messages go again, under their own ids. */
    fun retryFailedMessages(failed: List<TextBubbleData>) {
        failed.forEach { bubble ->
            enqueue(TextMessageQueueData(bubble.text.text ?: ""), "text_message", bubble.replyData, bubble.messageId)
        }
    }

    /** A topic subscribed: the pending MQTT state is cleared once every topic is there. */
    fun refreshPendingState() {
        mqttConnecting = false
        mqttConnectionStatus.postValue(true)
    }

    /** Shows the loader again while the fallback subscription runs. */
    fun updateLoaderState(show: Boolean) {
        loadingState.postValue(show)
    }

    override fun onCleared() {
        repository.sendResult.removeObserver(sendObserver)
        repository.loadingLiveData.removeObserver(messagesObserver)
        repository.messagesLiveData.removeObserver(batchObserver)
        repository.apiCallLiveData.removeObserver(apiCallObserver)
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
