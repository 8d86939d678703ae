/*
 * Holds chat screen state and runs its network and database work on the coroutine scope inherited
 * from ScopedJobHolder. Suspend loaders call the API inside runSuspend and report the outcome
 * through ApiErrorReporter; they turn any exception into a failed ApiResult built from the
 * exception text. Fire-and-forget actions launch on Dispatchers.IO and publish loading, result or
 * error values to MutableLiveData fields, mostly as pairs keyed by a message or conversation id.
 * Sending launches SaveMessageLambda for the queued message, then in a separate job routes it to a
 * dynamic-node request, a chunked media upload followed by a completion call, or a location send.
 * Message loads record paging state in pendingStatus and latestMessageId through applyResponse,
 * and deleteMessage trims messageStore's in-memory day sections as well as the stored row.
 */
package chat

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import api.model.AudioAttributes as AudioAttributes2
import api.model.CompleteUploadedFile
import api.model.CompleteUploadedPart
import api.model.IssueMetaData
import api.model.MediaFile
import app.chat.model5.MediaType
import api.model.PDFAttributes as PDFAttributes2
import api.model.ParentMessageRequest
import api.model.SendMessageRequest
import api.model.TargetInfo
import app.analytics3.Analytics
import app.api.ApiUrls
import app.api.ChatApi
import app.chat.model3.ApiResult
import chat.ui.DaySection
import app.chat.model3.GetMessageResponse
import app.chat.model3.MessageBody
import chat.ui.MessageSectionItem
import app.chat.model3.StartSessionResponse
import app.chat.model3.ResultStatus
import app.chat.model3.SendMessageResponse
import app.chat.model3.SubmitCSAT as SubmitCSATResponse
import api.model.MultiMessageRequest
import app.chat.model4.JourneyResponseMessageQueueData
import app.chat.model4.LocationMessageQueueData
import app.chat.model4.MediaMessageQueueData
import app.chat.model4.SendMessageQueueData
import app.chat.model4.TextMessageQueueData
import app.chat.model5.ChatMessageData
import app.chat.model5.OwnerData
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatDao
import app.chat.ui2.DeleteByIdCallable
import app.chat.ui2.DeleteByKeyCallable
import app.chat.ui2.MessagesDao
import app.chat.ui2.MessagesQueryCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.chat.ui2.DataFetcher
import app.chat.ui2.DynamicNodeApiCallback
import app.chat.ui2.ErrorReportingHandler
import app.chat.ui2.getTempMediaDir
import app.chat.ui2.MessageSections
import app.chat.ui2.ScopedJobHolder
import app.chat.upload.ChatHttpRequester
import app.chat.upload.ChunkedUploader
import app.chat.upload.NormalClientGateway
import app.network.model.ApiErrorReporter
import app.network.model.ExpandCollapseChatWindowData
import app.network4.ChatRequestSender
import app.network4.MediaUploadedData
import `in`.SnippetItem
import app.snippet.model.SnippetItemListResponse
import app.snippet2.ListUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes the message store, two ChatApi services and an optional ChatDao. The services feed the
 * upload, core and normal-client helpers built below. When database is null, the local deletes and
 * the failed-message lookup are skipped.
 */
class ChatViewModel internal constructor(
    messageStoreImpl: MessageSections,
    chatCoreApiService: ChatApi,
    chatNormalClientService: ChatApi,
    database: ChatDao?
) : ScopedJobHolder(), DataFetcher {

    /**
     * Satisfies DataFetcher by handing the URL straight to the normal-client gateway, so fetched
     * content comes back untyped as Any?.
     */
    override suspend fun fetch(url: String): Any? {
        return normalRepository.fetch(url)
    }

    /**
     * Results of single sends, as (messageId, ApiResult) pairs. sendMessage sets the loading pair;
     * the media branch, sendLocationMessage or the failure handler replaces it.
     */
    val sendResult = MutableLiveData<Any>()
    /**
     * Results of multi-message sends from addMessages, as (message list, ApiResult) pairs keyed by
     * the same list the caller passed in.
     */
    val messagesLiveData = MutableLiveData<Any>()
    val pollLiveData = MutableLiveData<Any>()
    /**
     * Receives the loading value and any failure from submitCsat.
     */
    val csatLiveData = MutableLiveData<Any>()
    /**
     * Carries (fetchMore, ApiResult) pairs so observers can tell an older-page load from a
     * refresh. loadMessages and pollMessages post a loading pair before each request and the
     * result or error after it.
     */
    val loadingLiveData = MutableLiveData<Any>()
    /**
     * Carries (internalMessageId, ApiResult) pairs for cancelQueuedMessage.
     */
    val cancelLiveData = MutableLiveData<Any>()
    val retryLiveData = MutableLiveData<Any>()
    /** (queued message, ApiResult) pairs from DynamicNodeApiCallback for a tapped dynamic node. */
    @JvmField val apiCallLiveData = MutableLiveData<Any>()

    /**
     * Paging state for older messages: (hasMore, id of the first message in the last older-page
     * response). It is reset to (false, null) when the server reports no more pages or the
     * response carries no data.
     */
    var pendingStatus: Pair<Boolean, String?> = Pair(false, null)
    /**
     * Id of the newest message from the last non-paging load; applyResponse leaves it unchanged
     * when that load returns no messages or the last one has no id.
     */
    var latestMessageId: String? = null
    /** The payload arguments of the latest payload token request (BusinessContextLambda sends them). */
    var params: HashMap<String, String>? = null
    /**
     * Last job launched by sendMessage or addMessages; each call overwrites it without touching
     * the earlier job.
     */
    var messageJob: Job? = null
    /**
     * Runs the chunked media upload used by the media branch of sendMessage.
     */
    private val chatRepository: ChunkedUploader = ChunkedUploader(chatCoreApiService, chatNormalClientService)
    internal val coreRepository: ChatHttpRequester = ChatHttpRequester(chatCoreApiService)
    /**
     * Wraps the normal-client service; fetch and the pubsub config, user details and app config
     * calls go through its chatNormalClientService.
     */
    internal val normalRepository: NormalClientGateway = NormalClientGateway(chatNormalClientService)
    internal val messageStore: MessageSections = messageStoreImpl
    internal val chatCoreApiService: ChatApi = chatCoreApiService
    /**
     * Optional local store; the delete helpers and deleteUnusedMediaFiles cast it to MessagesDao
     * before use.
     */
    internal val database: ChatDao? = database

    /**
     * Collapsible snippet items, keyed by snippet id or list index, each paired with its owner.
     * registerOwnerTasks fills it, and a later item with the same key replaces the earlier one.
     */
    val tasks = HashMap<String, ExpandCollapseChatWindowData>()
    val pollerState = MutableLiveData<Any>()

    /**
     * Fetches the deferred app config from the core service rather than the normal client. A
     * thrown exception is reported against the deferredAppConfig endpoint and returned as a failed
     * ApiResult carrying the exception text, so callers handle one result type.
     */
    suspend fun getDeferredAppConfig(): ApiResult<*> {
        return try {
            val response = runSuspend { chatCoreApiService.getDeferredAppConfig() }
            ApiErrorReporter.reportApiResponse(response)
            response
        } catch (e: Exception) {
            ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/deferredAppConfig"), e)
            ApiResult.fromMessage<Any>(e.toString())
        }
    }

    /**
     * Same report-or-convert pattern as getDeferredAppConfig, against the pubsub config endpoint
     * of the normal client.
     */
    suspend fun getPubSubConfig(): ApiResult<*> {
        return try {
            val response = runSuspend { normalRepository.chatNormalClientService.getPubsubConfig() }
            ApiErrorReporter.reportApiResponse(response)
            response
        } catch (e: Exception) {
            ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/pubsubconfig"), e)
            ApiResult.fromMessage<Any>(e.toString())
        }
    }

    suspend fun getDetails(): ApiResult<*> {
        return try {
            val response = runSuspend { normalRepository.chatNormalClientService.getUserDetails() }
            ApiErrorReporter.reportApiResponse(response)
            response
        } catch (e: Exception) {
            ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/details"), e)
            ApiResult.fromMessage<Any>(e.toString())
        }
    }

    /**
     * Loads a page of messages and publishes its progress on loadingLiveData, tagged with
     * fetchMore; a null fingerprint is sent as an empty string. After a response, applyResponse
     * updates paging state even when the result is not a success: an older-page load with no data
     * sets pendingStatus to (false, null). Exceptions are posted as a failed result, reported
     * against the messages path and returned.
     */
    suspend fun loadMessages(
        maxMessages: Int,
        fingerprint: String?,
        cursor: String?,
        fetchMore: Boolean
    ): ApiResult<GetMessageResponse> {
        loadingLiveData.postValue(Pair(fetchMore, ApiResult.loading<Any>()))
        return try {
            val response = runSuspend {
                FetchMessagesLambda(maxMessages, this@ChatViewModel, fingerprint ?: "", cursor, fetchMore).invoke()
            }
            ApiErrorReporter.reportApiResponse(response)
            loadingLiveData.postValue(Pair(fetchMore, response))
            // Runs before returning, so callers that read pendingStatus or latestMessageId right
            // after this call see the new values.
            applyResponse(response, fetchMore)
            response
        } catch (e: Exception) {
            val errorResponse = ApiResult.fromMessage<GetMessageResponse>(e.toString())
            loadingLiveData.postValue(Pair(fetchMore, errorResponse))
            ApiErrorReporter.reportEndpointError(ApiUrls.getMessagesPath(), e)
            errorResponse
        }
    }

    /**
     * Makes at most two calls: a lookup with no target info and, only if that succeeds without a
     * session, a second call with TargetInfo.create. A failed lookup is returned as is, with no
     * second call. Example: a successful lookup whose data has a null session leads to the second
     * call, whose result is returned whatever its status.
     */
    suspend fun resolveIssue(issueId: String, title: String): ApiResult<StartSessionResponse> {
        var response = createOrGetIssue(
            issueId = issueId,
            target = IssueMetaData(title),
            info = null
        )
        if (response.status != ResultStatus.SUCCESS) return response
        val wrapper = response.data as StartSessionResponse?
        if (wrapper?.session != null) {
            return response
        }
        // No session yet: ask the server to create the issue
        response = createOrGetIssue(
            issueId = issueId,
            target = IssueMetaData(title),
            info = TargetInfo.create
        )
        return response
    }

    /**
     * Runs SubmitRequestLambda for the issue with the given target and info; resolveIssue passes
     * null first and TargetInfo.create second. Exceptions are reported against the
     * getOrCreateIssue endpoint and returned as a failed result.
     */
    suspend fun createOrGetIssue(
        issueId: String,
        target: IssueMetaData,
        info: TargetInfo?
    ): ApiResult<StartSessionResponse> {
        return try {
            val response = runSuspend {
                SubmitRequestLambda(this@ChatViewModel, issueId, target, info).invoke()
            }
            ApiErrorReporter.reportApiResponse(response)
            response
        } catch (e: Exception) {
            JsonUtils.isSupportOrEmpty(ApiUrls.prefix)
            ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/getOrCreateIssue"), e)
            ApiResult.fromMessage<StartSessionResponse>(e.toString())
        }
    }

    /**
     * params must be set before BusinessContextLambda runs, since that field is how the arguments
     * reach the request. The field keeps the map even when the call fails.
     */
    suspend fun getPayloadToken(dataMap: HashMap<String, String>): ApiResult<*> {
        return try {
            params = dataMap
            val response = runSuspend { BusinessContextLambda() }
            ApiErrorReporter.reportApiResponse(response)
            response
        } catch (e: Exception) {
            ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/getPayloadToken"), e)
            ApiResult.fromMessage<Any>(e.toString())
        }
    }

    suspend fun getAppConfigV2(): ApiResult<*> {
        return try {
            val response = runSuspend { normalRepository.chatNormalClientService.getAppConfig() }
            ApiErrorReporter.reportApiResponse(response)
            response
        } catch (e: Exception) {
            ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/appConfigV2"), e)
            ApiResult.fromMessage<Any>(e.toString())
        }
    }

    /**
     * Hands the item to messageStore.add and returns the DaySection that add gives back, which may
     * be null.
     */
    fun findMessageItem(messageSectionItem: MessageSectionItem): DaySection? {
        return messageStore.add(messageSectionItem)
    }

    /**
     * Deletes the stored row with this numeric id on the IO dispatcher; nothing happens when
     * database is null.
     */
    fun scheduleRetry(messageId: Long) {
        scope.launch(Dispatchers.IO) {
            (database as MessagesDao?)?.let { CoroutinesRoom.execute(it.database, true, DeleteByIdCallable(it, messageId)) }
        }
    }

    /**
     * Publishes a loading state for the message right away with setValue, so it must be called on
     * the main thread. It then launches the local save and the network send as separate IO jobs.
     * Any exception in the send job is posted to sendResult as a failure keyed by the message id.
     */
    fun sendMessage(
        context: Context?,
        conversationId: String,
        sendMessageQueueData: SendMessageQueueData
    ) {
        sendResult.setValue(Pair(sendMessageQueueData.messageId, ApiResult.loading<Any>()))
        
        val appId = ChatSdkState.clientId
        val userId = ChatSdkState.userId
        // The avatar, and for chat_v2 templates the display name, come from SDK state only when an
        // SDK instance exists; otherwise they stay null.
        val avatarUrl = if (ChatSdkState.chatSdk != null) ChatSdkState.userProfileUrl else null
        val currentUser = ChatConfig.currentUser
        
        // Example: a current user with templateType chat_v2 uses the SDK user name, while any
        // other template, or no current user, uses the owner name from the message's client info.
        val userName = if (currentUser?.templateType == "chat_v2") {
            if (ChatSdkState.chatSdk != null) ChatSdkState.userName else null
        } else {
            sendMessageQueueData.sendingMessageClientInfo?.ownerName
        }
        
        // Launched before the send job but in its own coroutine, so nothing here makes the save
        // finish before the send starts.
        enqueueSend(sendMessageQueueData, appId, conversationId, userId, avatarUrl, userName)
        
        messageJob = scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            sendResult.postValue(
                Pair(sendMessageQueueData.messageId, ApiResult.fromMessage<Any>(throwable.toString()))
            )
        }) {
            // Journey replies go through the dynamic node call and media messages through the
            // chunked upload. Every other message goes to sendLocationMessage, which acts only on
            // location messages.
            val media = sendMessageQueueData.message as? MediaMessageQueueData
            if (sendMessageQueueData.message is JourneyResponseMessageQueueData) {
                onDynamicNodeTap(this@ChatViewModel, context, sendMessageQueueData)
            } else if (media != null) {
                // The file goes up in parts; completing the upload sends it as the message. A file
                // that didn't upload is completed without parts, which the server refuses.
                val file = MediaFile(media.getKey() ?: "", media.getContentType() ?: "").apply { displayName = media.getMediaUri() }
                // Passes this coroutine's job and scope to the uploader and gets back per-file
                // upload records, which buildMediaMessages matches by key.
                val uploaded = chatRepository.uploadChunks(coroutineContext.job, this, listOf(file))
                // Builds a completion request for this single media item. The message id,
                // conversation id, title and pill id fill the topicId, appId, md5 and displayType
                // parameters, in that order.
                val files = buildMediaMessages(this@ChatViewModel, uploaded, sendMessageQueueData.messageId, arrayListOf(media), conversationId, media.getTitle(), sendMessageQueueData.pillId)
                val response = runSuspend { FetchListLambda(this@ChatViewModel, files, sendMessageQueueData)() }
                ApiErrorReporter.reportApiResponse(response)
                // Set as a sent message's result, which is what sendResult's observers read, on the
                // main thread: a post could be replaced by another media message's before it is seen.
                withContext(Dispatchers.Main) {
                    // The completion response is copied field by field into a SendMessageResponse,
                    // so observers get the same type as for other sends; null data stays null.
                    sendResult.value = Pair(sendMessageQueueData.messageId, ApiResult(response.status,
                        response.data?.run { SendMessageResponse(success, internalMessageId, sessionInfo, timestamp, message) }, response.error, response.meta))
                }
            } else {
                sendLocationMessage(this@ChatViewModel, conversationId, sendMessageQueueData)
            }
        }
    }

    /**
     * Posts a loading pair for the message, then runs MediaUrlLambda on IO. This method itself
     * publishes only the loading state and failures caught by the handler.
     */
    fun cancelQueuedMessage(conversationId: String, internalMessageId: String) {
        cancelLiveData.setValue(Pair(internalMessageId, ApiResult.loading<Any>()))
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            cancelLiveData.postValue(Pair(internalMessageId, ApiResult.fromMessage<Any>(throwable.toString())))
        }) {
            MediaUrlLambda(this@ChatViewModel, internalMessageId, conversationId).invoke()
        }
    }

    /**
     * Wraps the events under the conversation id and sends them through ChatHistoryLambda; for
     * example, conversation c1 with map E becomes {c1: E}. Failures go to ErrorReportingHandler,
     * and no LiveData is updated.
     */
    fun updateConversationEvents(conversationId: String, conversationEventMap: HashMap<String, Any>) {
        val countMap = HashMap<String, Any>()
        countMap[conversationId] = conversationEventMap
        scope.launch(Dispatchers.IO + ErrorReportingHandler(CoroutineExceptionHandler)) {
            runSuspend { ChatHistoryLambda(this@ChatViewModel, countMap).invoke() }
        }
    }

    /**
     * A null id does nothing. Otherwise the stored row is deleted on IO whenever database is set.
     * With removeLocal, the first section holding the message loses that item, and the section
     * itself goes when it becomes empty.
     */
    fun deleteMessage(messageId: String?, removeLocal: Boolean) {
        if (messageId != null) {
            scope.launch(Dispatchers.IO) {
                (database as MessagesDao?)?.let { CoroutinesRoom.execute(it.database, true, DeleteByKeyCallable(it, messageId)) }
            }
            if (removeLocal) {
                val sections = messageStore.sections
                val sectionIterator = sections.iterator()
                while (true) {
                    // Reaching the end without a match leaves the sections unchanged.
                    if (!sectionIterator.hasNext()) return
                    val section = sectionIterator.next()
                    val items = section.chatDataList
                    val item = section.findByMessageId(messageId)
                    if (item != null && items.remove(item)) {
                        // Drop the section once its last item is gone
                        if (items.size == 0) {
                            sections.remove(section)
                        }
                        // Returning right after the removal means the iterator is never advanced
                        // after sections or items changed, and only the first matching item is
                        // removed.
                        return
                    }
                }
            }
        }
    }

    /**
     * Sends a batch in one multi-message request. queueData is appended to the caller's own list,
     * and that same list is posted with each state. Null entries stay in the posted list but
     * produce no request; a non-text message is sent with empty text, and a reply id becomes the
     * parent. Example: list [a, null] plus b replying to r1 gives the list [a, null, b] and two
     * requests, the second with parent r1.
     */
    fun addMessages(
        messages: MutableList<SendMessageQueueData?>,
        conversationId: String,
        queueData: SendMessageQueueData?
    ) {
        queueData?.let { messages.add(it) }
        
        val sendMessageRequest = ArrayList<SendMessageRequest>()
        
        for (chatMessage in messages) {
            var parentMessage: ParentMessageRequest? = null
            if (chatMessage != null) {
                val messageId = chatMessage.messageId ?: ""
                val text = (chatMessage.message as? TextMessageQueueData)?.text ?: ""
                val replyData = chatMessage.replyMessage
                val replyId = replyData?.internalMessageId
                if (replyId != null) {
                    parentMessage = ParentMessageRequest(replyId)
                }
                
                val sendMessageRequest1 = SendMessageRequest(
                    conversationId = conversationId,
                    messageId = messageId,
                    message = text,
                    parentMessage = parentMessage
                )
                sendMessageRequest.add(sendMessageRequest1)
            }
        }
        
        // Posted rather than set, unlike the loading value in sendMessage, so this call does not
        // need the main thread.
        messagesLiveData.postValue(Pair(messages, ApiResult.loading<Any>()))
        messageJob = scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            messagesLiveData.postValue(Pair(messages, ApiResult.fromMessage<Any>(throwable.toString())))
        }) {
            val response = runSuspend { chatCoreApiService.sendMultiMessageRequest(body = MultiMessageRequest(conversationId, sendMessageRequest)) }
            messagesLiveData.postValue(Pair(messages, response))
        }
    }

    /**
     * Every element is cast to SnippetItem, but only items whose data is a snippet list response
     * and whose layout config has a collapsed count are kept. The key is the snippet id, or the
     * list index as text when the id is null; an empty id is skipped. Example: an item at index 3
     * with no id is stored under 3.
     */
    fun registerOwnerTasks(items: List<Any?>?, ownerData: OwnerData) {
        if (items != null) {
            items.forEachIndexed { index, item ->
                val cast = item as SnippetItem
                val data = cast.data
                if (data is SnippetItemListResponse<*>) {
                    val layoutData = cast.layoutConfig
                    if (layoutData?.collapsedCount != null) {
                        val id = cast.id ?: index.toString()
                        if (id.length > 0) {
                            tasks[id] = ExpandCollapseChatWindowData(ownerData, cast)
                        }
                    }
                }
            }
        }
    }

    /**
     * With fetchMore, records whether older pages remain and the id of the first message in the
     * response. Otherwise it records the id of the last message as latestMessageId. Example:
     * messages m1, m2, m3 with hasMore true give pendingStatus (true, id of m1) on a paging load,
     * and latestMessageId set to the id of m3 on a normal load.
     */
    fun applyResponse(response: ApiResult<*>, fetchMore: Boolean) {
        val data = response.data
        if (fetchMore) {
            val messageResponse = data as GetMessageResponse?
            val hasMore = messageResponse?.hasMore == true
            
            pendingStatus = if (hasMore) {
                val messages = (data as GetMessageResponse?)?.messages
                val oldestId = if (messages != null) ListUtils.getOrNull(0, messages) as MessageBody? else null
                Pair(true, oldestId?.getMessageId())
            } else {
                Pair(false, null)
            }
        } else {
            val messages = (data as GetMessageResponse?)?.messages
            if (messages != null) {
                val newestMessage = messages.lastOrNull() as MessageBody?
                val id = newestMessage?.getMessageId()
                if (id != null) {
                    latestMessageId = id
                }
            }
        }
    }

    /**
     * Publishes loading with setValue on the calling thread, then runs SubmitCsatLambda on IO; any
     * exception becomes a failed result on csatLiveData.
     */
    fun submitCsat(submitCSATResponse: SubmitCSATResponse) {
        csatLiveData.setValue(ApiResult.loading<Any>())
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            csatLiveData.postValue(ApiResult.fromMessage<Any>(throwable.toString()))
        }) {
            SubmitCsatLambda(this@ChatViewModel, submitCSATResponse).invokeSuspend()
        }
    }

    /**
     * Runs SaveMessageLambda on IO with the sender identity resolved by sendMessage. The job is
     * not stored, so it cannot be reached through messageJob.
     */
    fun enqueueSend(
        sendMessageQueueData: SendMessageQueueData,
        appId: Int,
        conversationId: String,
        userId: String,
        userProfileUrl: String?,
        userName: String?
    ) {
        scope.launch(Dispatchers.IO) {
            SaveMessageLambda(
                sendMessageQueueData,
                this@ChatViewModel,
                appId,
                conversationId,
                userId,
                userProfileUrl,
                userName
            ).invoke()
        }
    }

    /**
     * Polls like loadMessages, except that fetchMore goes only to PollMessagesLambda; the
     * published pair and applyResponse use cursor == null instead. So a poll with no cursor
     * updates pendingStatus, and a poll with a cursor updates latestMessageId. The loading and
     * error pairs carry false.
     */
    suspend fun pollMessages(
        maxMessages: Int,
        fingerprint: String?,
        cursor: String?,
        fetchMore: Boolean
    ): ApiResult<GetMessageResponse> {
        loadingLiveData.postValue(Pair(false, ApiResult.loading<Any>()))
        return try {
            val response = runSuspend {
                PollMessagesLambda(maxMessages, this@ChatViewModel, fingerprint, cursor, fetchMore).invoke()
            }
            ApiErrorReporter.reportApiResponse(response)
            loadingLiveData.postValue(Pair(cursor == null, response))
            applyResponse(response, cursor == null)
            response
        } catch (e: Exception) {
            val errorResponse = ApiResult.fromMessage<GetMessageResponse>(e.toString())
            loadingLiveData.postValue(Pair(false, errorResponse))
            // The reported path depends on the API prefix: the builder prefix uses the builder
            // poll path, and any other prefix uses the user poll path.
            val path = if (ApiUrls.prefix == "builder") {
                ApiUrls.withBuilderPrefix("user/pollmessages")
            } else {
                ApiUrls.resolveUrl("user/users/pollmessages")
            }
            ApiErrorReporter.reportEndpointError(path, e)
            errorResponse
        }
    }

    companion object {
        /**
         * Deletes files in the temp media dir that no failed media or email message still points
         * to. It stops early when the dir or its listing is unavailable. Without a database, no
         * failed messages are found, and every listed file is deleted.
         */
        suspend fun deleteUnusedMediaFiles(viewModel: ChatViewModel) {
            val mediaDir = getTempMediaDir() ?: return
            val files = mediaDir.listFiles()?.toMutableList() ?: return
            
            // Reads failed rows of both message types with a two-argument bound query; each row's
            // message is parsed as MediaMessageQueueData below.
            val failedMessages = (viewModel.database as MessagesDao?)?.let { dao ->
                val query = RoomSQLiteQuery.acquire("SELECT * FROM failed_message_entity WHERE message_type IN (?, ?)", 2)
                query.bindString(1, "media_message")
                query.bindString(2, "email_message")
                CoroutinesRoom.execute(dao.database, false, MessagesQueryCallable(dao, query))
            }
            
            // Keep files still referenced by a failed media message, delete the rest
            fileLoop@ for (file in files) {
                val filePath = file.path
                
                if (failedMessages != null) {
                    for (entity in failedMessages) {
                        val clientData = entity.getMessage()
                        // Only the path parts are compared, so a media URI with a file scheme
                        // matches the bare path of the same file.
                        val mediaData = JsonUtils.fromJson(
                            MediaMessageQueueData::class.java,
                            clientData
                        ) as MediaMessageQueueData?
                        if (Uri.parse(mediaData?.getMediaUri()).path == Uri.parse(filePath).path) {
                            continue@fileLoop
                        }
                    }
                }
                
                file.delete()
            }
        }

        /**
         * Copies the journey payload arguments into the API action's extra params and logs a
         * DYNAMIC_NODE_API_CALL_ON_TAP_PERFORMED event built from selected payload keys. It then
         * sends the action request. For a message that is not a journey response every value is
         * null, so the event has no url and sendChatRequest gets a null payload.
         */
        fun onDynamicNodeTap(viewModel: ChatViewModel, context: Context?, sendMessageQueueData: SendMessageQueueData) {
            val message = sendMessageQueueData.message
            val journeyData = message as? JourneyResponseMessageQueueData
            val payloadArgs = journeyData?.getPayloadArgs()
            val apiData = journeyData?.getApiCallActionData()
            // A new HashMap is built from the arguments, so later changes to extraParams do not
            // reach the payload args map.
            apiData?.extraParams = payloadArgs?.let { HashMap<String, Any>(it) }
            
            val apiCallUrl = Analytics.createDetailedEvent().apply {
                eventName2 = "DYNAMIC_NODE_API_CALL_ON_TAP_PERFORMED"
                url = journeyData?.getApiCallActionData()?.url
                componentId = payloadArgs?.get("component_id_1") as String?
                pageId = payloadArgs?.get("page_id") as String?
                journeyId = payloadArgs?.get("journey_id") as String?
                journeyVariableId = payloadArgs?.get("journey_variable_id") as String?
                formData = payloadArgs?.get("form_response") as String?
            }
            
            val url = journeyData?.getApiCallActionData()?.url ?: ""
            // The table event gets the action URL, or an empty string when there is none.
            Analytics.postTable("one_support_events", apiCallUrl, url)
            
            // The context is held only through a WeakReference, so the pending request does not
            // keep it reachable.
            ChatRequestSender.sendChatRequest(
                tag = "CHAT",
                payload = journeyData?.getApiCallActionData(),
                context = WeakReference(context),
                callback = DynamicNodeApiCallback(viewModel, sendMessageQueueData, payloadArgs, journeyData),
                actionOptions = null
            )
        }

        /**
         * Turns each media item into a completion request, dropping items without a key or whose
         * content type matches no MediaType value. Upload id and completed parts come from the
         * upload record with the same key, or are empty if there is none. Metadata is attached for
         * image, video and PDF, and duration attributes for audio and also for video. PDF
         * attributes carry the image path, which is also sent as the file name for every type.
         * Example: a video item gets metadata and videoAttributes, with audioAttributes and
         * pdfAttributes null.
         */
        fun buildMediaMessages(
            viewModel: ChatViewModel,
            urls: List<Any?>,
            topicId: String?,
            mediaMessages: ArrayList<Any?>,
            appId: String?,
            md5: String?,
            displayType: Int?
        ): ArrayList<CompleteUploadedFile> {
            val sendMessageRequest = ArrayList<CompleteUploadedFile>()
            
            mediaMessages.forEachIndexed { _, item ->
                val mediaItem = item as MediaMessageQueueData
                val metadata = mediaItem.getMetadata()
                val key = mediaItem.getKey()
                val contentType = mediaItem.getContentType()
                var displayTypeValue: String? = null
                
                // The first MediaType whose value equals the content type exactly is taken.
                for (mediaType in MediaType.values()) {
                    if (mediaType.value == contentType) {
                        displayTypeValue = mediaType.value
                        break
                    }
                }
                
                if (key != null && displayTypeValue != null) {
                    val caption = mediaItem.getCaption()
                    // Missing metadata yields 0 for width and height.
                    val width = metadata?.width ?: 0
                    val height = metadata?.height ?: 0
                    val uploaded = urls.firstOrNull { (it as MediaUploadedData).key == key } as MediaUploadedData?
                    val extractedMd5List = if (uploaded != null) uploaded.uploadId else ""
                    val uploadedForKeys = urls.firstOrNull { (it as MediaUploadedData).key == key } as MediaUploadedData?
                    val searchKeys = if (uploadedForKeys != null) uploadedForKeys.uploadedParts.filterIsInstance<CompleteUploadedPart>() else ArrayList()
                    
                    val isDocumentType = displayTypeValue == MediaType.IMAGE.value || 
                                         displayTypeValue == MediaType.VIDEO.value || 
                                         displayTypeValue == MediaType.PDF.value
                    
                    val displayTypeAttach = if (isDocumentType) mediaItem.getMetadata() else null
                    val attachData = if (displayTypeValue == MediaType.AUDIO.value) AudioAttributes2(metadata?.duration) else null
                    val attachData2 = if (displayTypeValue == MediaType.VIDEO.value) AudioAttributes2(metadata?.duration) else null
                    val attachData3 = if (displayTypeValue == MediaType.PDF.value) PDFAttributes2(metadata?.imagePath) else null
                    val declineReason = metadata?.imagePath
                    // A non-null md5 argument becomes the parent message reference.
                    val integer = if (md5 != null) ParentMessageRequest(md5) else null
                    val completeUploadedFile = CompleteUploadedFile(
                        messageID = topicId ?: "",
                        conversationID = appId ?: "",
                        key = key,
                        caption = caption,
                        width = width,
                        height = height,
                        uploadID = extractedMd5List,
                        completedParts = searchKeys,
                        mediaType = displayTypeValue,
                        metadata = displayTypeAttach,
                        parentMessage = integer,
                        audioAttributes = attachData,
                        videoAttributes = attachData2,
                        pdfAttributes = attachData3,
                        fileName = declineReason,
                        pillId = displayType
                    )
                    
                    sendMessageRequest.add(completeUploadedFile)
                }
            }
            return sendMessageRequest
        }

        /**
         * Sends a location message in a single request, posts the response to sendResult and
         * returns true. It returns false and posts nothing when the message is not a location
         * message or has no id, and the loading value from sendMessage then stays as is. The title
         * becomes the parent message reference, and the caption becomes the text, empty when
         * missing.
         */
        suspend fun sendLocationMessage(
            viewModel: ChatViewModel,
            sessionId: String,
            fileInfo: SendMessageQueueData
        ): Boolean {
            val message = fileInfo.message
            val locationMessage = message as? LocationMessageQueueData
            val uniqueId = fileInfo.messageId
            
            return if (locationMessage != null && uniqueId != null) {
                val response = ScopedJobHolder.runSuspend {
                    viewModel.chatCoreApiService.sendUserMessageRequest(body = SendMessageRequest(
                        conversationId = sessionId,
                        message = locationMessage.getCaption() ?: "",
                        messageId = uniqueId,
                        parentMessage = locationMessage.getTitle()?.let { ParentMessageRequest(it) },
                        messageType = fileInfo.message_type,
                        latitude = locationMessage.getLatitude(),
                        longitude = locationMessage.getLongitude(),
                        pillId = fileInfo.pillId
                    ))
                }
                ApiErrorReporter.reportApiResponse(response)
                viewModel.sendResult.postValue(Pair(fileInfo.messageId, response))
                true
            } else {
                false
            }
        }
    }
}
