/*
 * Loads the chat window in stages on the caller's coroutine scope. The stages run in order: an
 * access-token request, a payload-token request, four parallel loads, a page fetch while the
 * subscription update is sent, and finally a read of the failed-message count. Each stage logs a
 * status event to Analytics, timed from the previous stage and from startTime. The first failure
 * posts an error code to viewModel.errorLiveData and ends the load. ChatSdkState.chatCoreData
 * receives the params map before any request. The view model carries state between stages, such as
 * the session info, call state and init data.
 */
package app.chat4

import app.analytics3.Analytics
import analytics5.ChatCoreData
import analytics5.ChatSdkState
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import app.chat.model3.StartSessionResponse
import app.chat.ui2.ChatConfig
import app.chat.ui2.SharedStateHolder
import app.chat.ui3.ChatDateFormatter
import app.network.model.combineStepResults
import app.network.model.sendSubscriptionUpdate
import app.snippet2.ListUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.io.Serializable

/**
 * startTime is an epoch-millisecond baseline; every total_time_since_start and the final duration
 * are measured against it.
 */
class ChatWindowLoadTask(
    private val params: Serializable?,
    private val viewModel: ChatViewModel,
    private val startTime: Long
) {
    suspend fun load(coroutineScope: CoroutineScope) {
        val analytics = Analytics
        @Suppress("UNCHECKED_CAST")
        val resultMap = params as? HashMap<String, Any?>

        // The holder is created only when absent, so its other fields survive; payloadArgs is
        // always overwritten, with null when the cast failed.
        if (ChatSdkState.chatCoreData == null) ChatSdkState.chatCoreData = ChatCoreData()
        @Suppress("UNCHECKED_CAST")
        ChatSdkState.chatCoreData?.payloadArgs = resultMap as HashMap<String, Any>?
        System.currentTimeMillis()

        // Access token
        val accessTokenData = coroutineScope.async(Dispatchers.IO) {
            payloadSubmitTask(resultMap ?: HashMap())
        }.await()
        // The single step result goes through the same combiner as a list, giving a success flag
        // and the error to post.
        val (isAccessTokenSuccess, accessTokenError) = combineStepResults(mutableListOf(accessTokenData))

        val tokenStatus = if (isAccessTokenSuccess) "SUCCESS" else "FAILURE"
        analytics.logEventDetails(
            "EXTERNAL_CLIENT_ACCESS_TOKEN_STATUS", null,
            if (tokenStatus == "SUCCESS") "SUCCESS" else "FAILURE", null
        )
        // Returning here means no later request, analytics step event or chatWindowLoaded post
        // happens.
        if (tokenStatus == "FAILURE") { viewModel.errorLiveData.postValue(accessTokenError); return }

        // Payload token
        val payloadTokenData = coroutineScope.async(Dispatchers.IO) {
            requestHandlerTask(viewModel, resultMap)
        }.await()

        val (isPayloadTokenSuccess, payloadTokenError) = combineStepResults(mutableListOf(payloadTokenData))
        val payloadStatus = if (isPayloadTokenSuccess) "SUCCESS" else "FAILURE"
        analytics.logEventDetails(
            "EXTERNAL_CLIENT_PAYLOAD_TOKEN_STATUS", null,
            if (payloadStatus == "SUCCESS") "SUCCESS" else "FAILURE", null
        )
        if (payloadStatus == "FAILURE") { viewModel.errorLiveData.postValue(payloadTokenError); return }

        // Step 0 is measured from startTime, so time_taken and total_time_since_start carry the
        // same number here.
        val t0 = System.currentTimeMillis()
        analytics.logEvent("STEP_0_DONE", HashMap<String?, Any?>().apply {
            put("current_time", t0.toString())
            put("time_taken", (t0 - startTime).toString())
            put("total_time_since_start", (t0 - startTime).toString())
        })

        // Step 1: four parallel requests, all of which must succeed
        val stepOneDeferreds = listOf(
            coroutineScope.async(Dispatchers.IO) { SyncLambda(viewModel).invoke(this) },
            coroutineScope.async(Dispatchers.IO) { viewModel.initialLoad() },
            coroutineScope.async(Dispatchers.IO) { LoadRepliesLambda(viewModel).invoke(this) },
            coroutineScope.async(Dispatchers.IO) { viewModel.reload() }
        )
        // awaitAll rethrows the first exception from any of the four, ending the load without
        // posting to errorLiveData; failed ApiResults instead reach the checks below.
        val stepOneResults = stepOneDeferreds.awaitAll()

        // A missing index or a value that is not an ApiResult yields null, whose status fails the
        // SUCCESS check and reports code -1.
        val syncResult      = (ListUtils.getItem(0, stepOneResults) as? ApiResult<*>)
        val loadResult      = (ListUtils.getItem(1, stepOneResults) as? ApiResult<*>)
        val repliesResult   = (ListUtils.getItem(2, stepOneResults) as? ApiResult<*>)
        val reloadResult    = (ListUtils.getItem(3, stepOneResults) as? ApiResult<*>)

        // Branches are checked in order, so the first failing result supplies the code. The sync
        // result counts only when isStepOneCheckEnabled is true. For example, with the check off,
        // a failed sync and a load error code of 401 give (false, 401).
        val (isStepOneSuccess, errorCode) = when {
            viewModel.isStepOneCheckEnabled() && syncResult?.status != ResultStatus.SUCCESS ->
                Pair(false, syncResult?.error?.code ?: -1)
            loadResult?.status    != ResultStatus.SUCCESS -> Pair(false, loadResult?.error?.code ?: -1)
            repliesResult?.status != ResultStatus.SUCCESS -> Pair(false, repliesResult?.error?.code ?: -1)
            reloadResult?.status  != ResultStatus.SUCCESS -> Pair(false, reloadResult?.error?.code ?: -1)
            else -> Pair(true, -1)
        }

        val stepOneStatus = if (isStepOneSuccess) "STEP_1_DONE" else "STEP_1_FAILED"
        val t1 = System.currentTimeMillis()
        analytics.logEvent(stepOneStatus, HashMap<String?, Any?>().apply {
            put("current_time", t1.toString())
            put("time_taken", (t1 - t0).toString())
            put("total_time_since_start", (t1 - startTime).toString())
        })

        if (stepOneStatus == "STEP_1_FAILED") { viewModel.errorLiveData.postValue(errorCode); return }
        // The page config is published only once all required step-one results succeeded.
        viewModel.pageConfig.postValue(ChatConfig.currentUser)

        // The started session goes to the view model (its init observer), whose conversation id the
        // calls after this one carry.
        (syncResult?.data as? StartSessionResponse)?.session?.let { withContext(Dispatchers.Main) { viewModel.sessionInfo.value = it } }
        // A session in error state (the blocking error screen the init observer shows) ends the load here
        if ((syncResult?.data as? StartSessionResponse)?.session?.isErrorState == true) {
            // This path logs CHAT_WINDOW_LOADED with the blocker flag and never posts
            // chatWindowLoaded.
            val loadedTime = System.currentTimeMillis()
            analytics.logEvent("CHAT_WINDOW_LOADED", HashMap<String?, Any?>().apply {
                put("var1", ChatDateFormatter.formatDurationWithMillis(loadedTime - startTime).toString())
                put("var2", viewModel.popupCount.toString())
                put("shouldShowBlockerPopup", "true")
            })
            return
        }

        // A null user or a null flag also launches init; only an explicit false clears the shared
        // state.
        if (ChatConfig.currentUser?.shouldCallDeferredAppConfig != false) {
            viewModel.launchInit()
        } else {
            SharedStateHolder.state = null
        }

        // The page fetch starts before the subscription update, so both proceed together until the
        // await below.
        val pageApiDeferred = coroutineScope.async(Dispatchers.IO) { FetchLambda(viewModel).invoke(this) }
        viewModel.callState = ChatViewModel.CallState.MESSAGES_CALL
        val initData = viewModel.initData
        sendSubscriptionUpdate(viewModel.chatFragment, initData?.mqttAuthData, initData?.collectMqttConfigs())

        // A non-ApiResult value becomes null and counts as a step-two failure with code -1.
        val pageApiResult = pageApiDeferred.await() as? ApiResult<*>

        val pageApiStatus = if (pageApiResult?.status != ResultStatus.SUCCESS) "STEP_2_FAILED" else "STEP_2_DONE"
        val t2 = System.currentTimeMillis()
        analytics.logEvent(pageApiStatus, HashMap<String?, Any?>().apply {
            put("current_time", t2.toString())
            put("time_taken", (t2 - t1).toString())
            put("total_time_since_start", (t2 - startTime).toString())
        })

        if (pageApiStatus == "STEP_2_FAILED") {
            val pageErrorCode = pageApiResult?.error?.code ?: -1
            viewModel.errorLiveData.postValue(pageErrorCode)
            return
        }

        // Step 3: the number of messages that failed to send, as the chat window shows them.
        val stepThreeDeferreds = listOf(
            coroutineScope.async(Dispatchers.Main) { viewModel.chatFragment.chatWindow.failedMessages.size }
        )
        // The count is read on the Main dispatcher, where the chat window's list is accessed.
        val stepThreeResults = stepThreeDeferreds.awaitAll()

        val t3 = System.currentTimeMillis()
        // A null count is logged as the word failed instead of a number.
        val failedCount = ListUtils.getItem(0, stepThreeResults) as Int?
        analytics.logEvent("STEP_3_DONE", HashMap<String?, Any?>().apply {
            put("current_time", t3.toString())
            put("time_taken", (t3 - t2).toString())
            put("total_time_since_start", (t3 - startTime).toString())
            put("number_of_failed_messages", if (failedCount != null) failedCount.toString() else "failed")
        })

        // Reached only when every stage passed and the session was not in error state.
        viewModel.chatWindowLoaded.postValue(true)

        // The total load time is formatted from startTime and sent with the popup count.
        analytics.logEventDetails("CHAT_WINDOW_LOADED", null,
            ChatDateFormatter.formatDurationWithMillis(System.currentTimeMillis() - startTime),
            viewModel.popupCount.toString())
    }
}
