/*
 * Runs FlowObserverCollector each time the activity reaches RESUMED. repeatOnLifecycle cancels
 * that scope when the activity drops below RESUMED, so the collectors are restarted on each resume
 * rather than stacked.
 */
package com.elsator.android.views.phoneAuth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleFlowCollector(private val activity: LanguageSelectActivity) {

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val collector = FlowObserverCollector(activity)
            collector.invoke(this)
        }
    }
}
