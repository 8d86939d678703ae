/*
 * Loads the support hub in ordered stages, each awaited on the IO dispatcher. It first gets an
 * access token without parameters, then a token using the holder's requestParams, then either
 * sends a configured chat request or fetches the hub data. A failed stage posts its code to
 * progressLiveData and stops. Timings are logged to Analytics relative to the chatHistoryEntries
 * timestamp, and a successful load ends with true on errorLiveData.
 */
package app.chat4

import app.actions.NetworkAction
import app.analytics3.Analytics
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import app.chat.ui2.SupportHubApiCallback
import app.chat.ui3.ChatDateFormatter
import app.network.model.combineStepResults
import app.network.model.fetchAccessToken
import app.network4.ChatRequestSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private suspend fun CoroutineScope.supportHubLoadStep(
    extraParamsHolder: LoaderViewModel,
    chatHistoryEntries: Long,
) {
    val historyLiveData = extraParamsHolder.progressLiveData
    var lastUpdatedTime = System.currentTimeMillis()
    val url =
        async(Dispatchers.IO) {
            fetchAccessToken(null)
        }

    // The single token pair is wrapped in a list for combineStepResults, and its first element is
    // cast with as Boolean, so a non-Boolean value throws instead of counting as failure.
    val accessTokenResult = combineStepResults(mutableListOf(url.await()))
    val status4 = if (accessTokenResult.first as Boolean) "SUCCESS" else "FAILURE"
    Analytics.logStatus(
        "EXTERNAL_CLIENT_ACCESS_TOKEN_STATUS",
        status = if (status4 == "SUCCESS") "SUCCESS" else "FAILURE",
    )
    if (status4 == "FAILURE") {
        historyLiveData.postValue(accessTokenResult.second)
        return
    }
    // Reached only after the parameterless token succeeded, this time using the holder's
    // requestParams.
    val url3 =
        async(Dispatchers.IO) {
            fetchAccessToken(extraParamsHolder.requestParams)
        }

    val payloadTokenResult = combineStepResults(mutableListOf(url3.await()))
    val status3 = if (payloadTokenResult.first as Boolean) "SUCCESS" else "FAILURE"
    Analytics.logStatus(
        "EXTERNAL_CLIENT_PAYLOAD_TOKEN_STATUS",
        status = if (status3 == "SUCCESS") "SUCCESS" else "FAILURE",
    )
    if (status3 == "FAILURE") {
        historyLiveData.postValue(payloadTokenResult.second)
        return
    }
    val curTime = System.currentTimeMillis()
    // Marks the end of the token stages, so step 1's time_taken is measured from here.
    lastUpdatedTime = curTime
    // Both values subtract chatHistoryEntries; for example, a start of 1000 and a current time of
    // 1500 give 500 for each.
    val timeTaken = curTime - chatHistoryEntries
    val totalTimeSinceStart = curTime - chatHistoryEntries
    Analytics.logEvent(
        "STEP_0_DONE",
        HashMap<String, String>(
            3,
        ).apply {
            put("current_time", curTime.toString())
            put("time_taken", timeTaken.toString())
            put("total_time_since_start", totalTimeSinceStart.toString())
        },
    )

    // A configured network action is sent straight to the chat instead of loading the hub.
    val action = extraParamsHolder.config?.data as? NetworkAction
    if (action != null) {
        val repository = extraParamsHolder.repository
        // Without a repository nothing is sent, but the return below still skips the hub fetch.
        if (repository != null) {
            action.extraParams = extraParamsHolder.requestParams
            ChatRequestSender.sendChatRequest(
                "CHAT",
                action,
                context = repository.context,
                callback = SupportHubApiCallback(repository, action),
            )
        }
        return
    }

    val url4 =
        async(Dispatchers.IO) {
            extraParamsHolder.fetchSupportHubData()
        }

    val apiResult = url4.await() as? ApiResult
    val stepStartTime = lastUpdatedTime
    // Only an explicit ERROR status fails; a null or non-ApiResult value has no status and counts
    // as STEP_1_DONE.
    val stepStatus = if (apiResult?.status != ResultStatus.ERROR) "STEP_1_DONE" else "STEP_1_FAILED"
    val curTime3 = System.currentTimeMillis()
    val timeTaken4 = curTime3 - stepStartTime
    val totalTimeSinceStart4 = curTime3 - chatHistoryEntries
    Analytics.logEvent(
        stepStatus,
        HashMap<String, String>(
            3,
        ).apply {
            put("current_time", curTime3.toString())
            put("time_taken", timeTaken4.toString())
            put("total_time_since_start", totalTimeSinceStart4.toString())
        },
    )
    // Falls back to -1 when there is no error code; for example, an ERROR result with a null error
    // posts -1.
    val errorCode =
        if (apiResult?.status != ResultStatus.SUCCESS) apiResult?.error?.code ?: -1 else -1
    if (stepStatus == "STEP_1_FAILED") {
        extraParamsHolder.progressLiveData.postValue(errorCode)
        return
    }
    // Success is signalled with true on errorLiveData, while failures post Int codes to
    // progressLiveData.
    extraParamsHolder.errorLiveData.postValue(true)
    val elapsedTime5 = System.currentTimeMillis() - chatHistoryEntries
    // The total load time since chatHistoryEntries is logged in formatted form, with loaderCount
    // as the label.
    val elapsedTimeStr5 = ChatDateFormatter.formatDurationWithMillis(elapsedTime5)
    Analytics.logStatus(
        "SUPPORT_HUB_WINDOW_LOADED",
        status = elapsedTimeStr5,
        label = extraParamsHolder.loaderCount.toString(),
    )
}
