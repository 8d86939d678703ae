/*
 * Loads a chat callback session in two stages, each made of two IO calls that run at once on the
 * caller's scope and are awaited together. After each stage, combineStepResults merges the
 * (success, code) pairs and the outcome is logged with its timings. A failed stage posts the
 * combined code to statusData and stops the load. When both stages pass, a subscription update
 * goes out for the primary config and any extra configs, windowLoadedData gets true and the total
 * load time is logged.
 */
package app.chat4

import api.model.TargetInfo
import app.analytics3.Analytics
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import app.chat.model3.StartCallbackSessionResponse
import app.chat.ui3.ChatDateFormatter
import app.network.model.MqttTopicConfig
import app.network.model.combineStepResults
import app.network.model.fetchAccessToken
import app.network.model.sendSubscriptionUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Runs the two loading steps in parallel pairs, logs their timing and then opens the callback window.
internal class StepTimingLambda(val startTime: Long, val session: ChatSession) {
      suspend fun invoke(scope: CoroutineScope) {
          // Step 0: the access token, then the payload token for the screen's payload.
          val step0FetchDeferred: Deferred<Pair<Boolean, Int>> = scope.async(Dispatchers.IO) {
            fetchAccessToken(null)
          }
          @Suppress("UNCHECKED_CAST")
          val step0LoadDeferred: Deferred<Pair<Boolean, Int>> = scope.async(Dispatchers.IO) {
            fetchAccessToken(session.chatSessionData.payload as? Map<String, Any?>)
          }
          val step0Results = listOf(step0FetchDeferred, step0LoadDeferred).awaitAll()
          val step0Combined = combineStepResults(step0Results.toMutableList())
          // Only a combined first value of true counts as done; anything else marks the step
          // failed.
          val step0Status = if (step0Combined.first == true) "STEP_0_DONE" else "STEP_0_FAILED"
          val step0Time = System.currentTimeMillis()
          // For step 0 both times are measured from startTime; for example, a start at 1000 and an
          // end at 1450 log 450 for each.
          Analytics.logEvent(step0Status, hashMapOf("current_time" to step0Time.toString(), "time_taken" to (step0Time - startTime).toString(), "total_time_since_start" to (step0Time - startTime).toString()))
          if (step0Status == "STEP_0_FAILED") {
            // The combined code is posted and step 1 never starts.
            session.statusData.postValue(step0Combined.second)
            return
          }
          // Runs ChatSession.updateUi through ChatLoadLambda beside the conversation request; its
          // result must be an ApiResult or null for the cast below.
          val step1FetchDeferred: Deferred<Any?> = scope.async(Dispatchers.IO) {
            ChatLoadLambda(session).invoke(this)
          }
          // Step 1: the MQTT config and the callback conversation (created on the first load).
          val step1LoadDeferred: Deferred<Any?> = scope.async(Dispatchers.IO) {
            // startLoading runs inside this async block, and only when the response holds a
            // session, before the two results are combined.
            session.chatRequests.getOrCreateConversation(TargetInfo.create).also { result ->
              (result.data as StartCallbackSessionResponse?)?.session?.let { session.startLoading(it) }
            }
          }
          val step1Results: List<Any?> = listOf(step1FetchDeferred, step1LoadDeferred).awaitAll()
          val step1Combined = combineStepResults(step1Results.map {
            // Each result becomes (success, error code); a null result or one without an error
            // gives code -1, so a null result fails with -1.
            val result = it as ApiResult<*>?
            Pair(result?.status == ResultStatus.SUCCESS, result?.error?.code ?: -1)
          }.toMutableList())
          val step1Status = if (step1Combined.first == true) "STEP_1_DONE" else "STEP_1_FAILED"
          val now = System.currentTimeMillis()
          // Here time_taken runs from step 0's end and the total from startTime; for example,
          // start 1000, step 0 at 1450 and now 1900 give 450 and 900.
          Analytics.logEvent(step1Status, hashMapOf("current_time" to now.toString(), "time_taken" to (now - step0Time).toString(), "total_time_since_start" to (now - startTime).toString()))
          if (step1Status == "STEP_1_FAILED") {
            session.statusData.postValue(step1Combined.second)
            return
          }
          val callbackActivity = session.callbackActivity
          val chatSessionData = session.chatSessionData
          val primaryConfig = chatSessionData.primaryConfig
          // The primary config goes on its own; the secondary and then the tertiary config are
          // added only when present, so the list holds zero to two configs.
          val subscriptionConfigs: ArrayList<MqttTopicConfig> = arrayListOf()
          val secondaryConfig = chatSessionData.secondaryConfig
          if (secondaryConfig != null) subscriptionConfigs.add(secondaryConfig)
          val tertiaryConfig = chatSessionData.tertiaryConfig
          if (tertiaryConfig != null) subscriptionConfigs.add(tertiaryConfig)
          sendSubscriptionUpdate(callbackActivity, primaryConfig, subscriptionConfigs)
          // Posted only after sendSubscriptionUpdate has been called.
          session.windowLoadedData.postValue(true)
          // The logged duration covers the whole load from startTime and is formatted by
          // ChatDateFormatter.
          Analytics.logEventDetails(
            "CALLBACK_WINDOW_LOADED", null,
            ChatDateFormatter.formatDuration(System.currentTimeMillis() - startTime),
            session.trackingId.toString()
          )
        }
    }
