/*
 * On each emitted signal, it logs a refresh event, with status, plan and progress when the
 * fragment has data and bare otherwise. It then starts SubscriptionLoader in the view model's
 * scope to reload the subscription.
 */
package app.subscription

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import analytics4.AnalyticsLogger

class SubscriptionRefreshCollector(
    private val fragment: SubscriptionFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        if (fragment.data != null) {
            AnalyticsLogger.createEvent("subscription_refresh").apply {
                putParam("subscription_status", fragment.getData().display_autopay_status ?: "")
                putParam("subscription_plan", fragment.getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
                // A null percentage is sent as "0".
                putParam("subscription_progress", fragment.getData().subscription_progerss_bar_percentage?.toString() ?: "0")
                send()
            }
        } else {
            AnalyticsLogger.createEvent("subscription_refresh").send()
        }

        fragment.viewModel.value.run {
            // launch returns at once, so emit does not wait for the reload, and the loader runs
            // for as long as viewModelScope allows.
            viewModelScope.launch(block = SubscriptionLoader(this))
        }
    }
}
