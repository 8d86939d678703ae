/*
 * Loads the new-ticket window in two timed steps. Each step runs two IO tasks in parallel and
 * folds their results with combineStepResults: the first element is read as success and the second
 * as the value to post on failure. Each step logs a done or failed analytics event with elapsed
 * times. A failed step posts to loaderVisible and returns, so step 1 never starts after step 0
 * fails. After both steps succeed, the window is made visible and the total load duration is
 * tracked.
 */
package app.chat4

import app.analytics3.Analytics
import app.network.model.combineStepResults
import app.network.model.fetchAccessToken
import app.chat.ui3.ChatDateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope

internal class TicketWindowLoadLambda(
    private val stepStartTime: Long,
    private val ticketViewModel: ItemListViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = ticketViewModel
        val errorVal = vm.loaderVisible
        // Step 0
        val step0 = listOf(
            scope.async(Dispatchers.IO) { fetchAccessToken(null) },
            scope.async(Dispatchers.IO) { vm.restoreSession(vm.savedKey, vm.savedArgs) },
        ).awaitAll()
        val s0Result = combineStepResults(step0.toMutableList())
        val success0 = s0Result.first as Boolean
        val eventName0 = if (success0) "STEP_0_DONE" else "STEP_0_FAILED"
        val currentTime0 = System.currentTimeMillis()
        // Step 0 has no earlier step, so time_taken and total_time_since_start are both measured
        // from stepStartTime. For example, a start of 1000 and a finish at 1400 gives 400 for
        // both.
        Analytics.Instance.logEvent(
            eventName0,
            hashMapOf(
                "current_time" to "$currentTime0",
                "time_taken" to "${currentTime0 - stepStartTime}",
                "total_time_since_start" to "${currentTime0 - stepStartTime}"
            )
        )
        if (!success0) {
            errorVal.postValue(s0Result.second)
            return
        }
        // Step 1
        val step1 = listOf(
            scope.async(Dispatchers.IO) { vm.loadAccount() },
            scope.async(Dispatchers.IO) { vm.fetchStatus() },
        ).awaitAll()
        val s1Result = combineStepResults(step1.toMutableList())
        val success1 = s1Result.first as Boolean
        val eventName1 = if (success1) "STEP_1_DONE" else "STEP_1_FAILED"
        val currentTime1 = System.currentTimeMillis()
        // Here time_taken runs from currentTime0 while the total still runs from stepStartTime.
        // With a start of 1000, step 0 ending at 1400 and step 1 at 1900, time_taken is 500 and
        // the total is 900.
        Analytics.Instance.logEvent(
            eventName1,
            hashMapOf(
                "current_time" to "$currentTime1",
                "time_taken" to "${currentTime1 - currentTime0}",
                "total_time_since_start" to "${currentTime1 - stepStartTime}"
            )
        )
        if (!success1) {
            errorVal.postValue(s1Result.second)
            return
        }
        vm.visibility.postValue(true)
        Analytics.Instance.trackEvent(
            "NEW_TICKET_WINDOW_LOADED",
            ChatDateFormatter.formatDuration(System.currentTimeMillis() - stepStartTime),
            vm.loadCount.toString()
        )
    }
}
