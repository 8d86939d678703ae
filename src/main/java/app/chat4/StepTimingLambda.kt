package app.chat4

import app.analytics3.Analytics
import format.DurationFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import subscription.SubscriptionUtils
import subscription.TopicConfig

// Runs the two loading steps in parallel pairs, logs their timing and then opens the callback window.
internal class StepTimingLambda(val startTime: Long, val session: ChatSession) {
      suspend fun invoke(scope: CoroutineScope) {
          val step0FetchDeferred: Deferred<Any?> = scope.async(Dispatchers.IO) {
            StepZeroFetchLambda(2).invoke(this)
          }
          val step0LoadDeferred: Deferred<Any?> = scope.async(Dispatchers.IO) {
            StepZeroLoadLambda(session).invoke(this)
          }
          // This waits for both jobs. If either throws, the exception propagates and no step event
          // is logged.
          val step0Results: List<Any?> = listOf(step0FetchDeferred, step0LoadDeferred).awaitAll()
          val step0Combined = SubscriptionUtils.combineStepResults(step0Results)
          // Only a combined first value of true counts as done. False or null means failed.
          val step0Status = if (step0Combined.first == true) "STEP_0_DONE" else "STEP_0_FAILED"
          val step0Time = System.currentTimeMillis()
          // For step 0, time_taken and total both count from startTime, e.g. start 1000 and
          // step0Time 1400 give 400 for each.
          Analytics.logEvent(step0Status, hashMapOf("current_time" to step0Time.toString(), "time_taken" to (step0Time - startTime).toString(), "total_time_since_start" to (step0Time - startTime).toString()))
          if (step0Status == "STEP_0_FAILED") {
            session.statusData.postValue(step0Combined.second)
            // On failure the combined second value is posted and step 1 never starts.
            return
          }
          val step1FetchDeferred: Deferred<Any?> = scope.async(Dispatchers.IO) {
            ChatLoadLambda(session).invoke(this)
          }
          val step1LoadDeferred: Deferred<Any?> = scope.async(Dispatchers.IO) {
            StepOneLoadLambda(session).invoke(this)
          }
          val step1Results: List<Any?> = listOf(step1FetchDeferred, step1LoadDeferred).awaitAll()
          val step1Combined = SubscriptionUtils.combineStepResults(step1Results)
          val step1Status = if (step1Combined.first == true) "STEP_1_DONE" else "STEP_1_FAILED"
          val now = System.currentTimeMillis()
          // time_taken counts from the end of step 0. With start 1000, step0Time 1400 and now
          // 2100, time_taken is 700 and the total is 1100.
          Analytics.logEvent(step1Status, hashMapOf("current_time" to now.toString(), "time_taken" to (now - step0Time).toString(), "total_time_since_start" to (now - startTime).toString()))
          if (step1Status == "STEP_1_FAILED") {
            session.statusData.postValue(step1Combined.second)
            return
          }
          val callbackActivity = session.callbackActivity
          val chatSessionData = session.chatSessionData
          val primaryConfig = chatSessionData.primaryConfig
          // Secondary then tertiary configs are added only when non-null. The primary config is
          // passed separately.
          val subscriptionConfigs: ArrayList<TopicConfig> = arrayListOf()
          val secondaryConfig = chatSessionData.secondaryConfig
          if (secondaryConfig != null) subscriptionConfigs.add(secondaryConfig)
          val tertiaryConfig = chatSessionData.tertiaryConfig
          if (tertiaryConfig != null) subscriptionConfigs.add(tertiaryConfig)
          SubscriptionUtils.sendSubscriptionUpdate(callbackActivity, primaryConfig, subscriptionConfigs)
          // This is set only after both steps succeed and the subscription update has been sent.
          session.windowLoadedData.postValue(true)
          Analytics.postTable(
            "CALLBACK_WINDOW_LOADED",
            duration = DurationFormatter.formatDuration(System.currentTimeMillis() - startTime),
            source = session.trackingId.toString(),
          )
        }
    }
