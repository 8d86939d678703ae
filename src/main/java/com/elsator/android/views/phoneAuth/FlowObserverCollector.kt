/*
 * Starts two collectors in the given scope: state values go to the activity's
 * collectLanguageState, and each event value goes to a new ConfigStateCollector.
 */
package com.elsator.android.views.phoneAuth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FlowObserverCollector(private val activity: LanguageSelectActivity) {

    /**
     * launchIn returns at once, so invoke does not wait for collection; both jobs end when the
     * scope is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) = with(activity) {
        this.viewModel.state.onEach { state ->
            collectLanguageState(state)
        }.launchIn(scope)

        this.viewModel.events.onEach { state ->
            val collector = ConfigStateCollector(this)
            collector.invoke(state)
        }.launchIn(scope)
    }
}
