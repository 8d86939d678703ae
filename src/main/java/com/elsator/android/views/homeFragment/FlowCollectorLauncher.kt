/*
 * Wires the view model's language flow and event flow to the home fragment's views, collecting
 * both in the caller's scope until that scope is cancelled.
 */
package com.elsator.android.views.homeFragment

import events2.Event
import events2.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.model4.AppEvent
import app.chat4.ViewUtils

class FlowCollectorLauncher(private val scope: CoroutineScope, private val fragment: HomeFragment2) {
    fun launch() {
        // If viewModel is null, neither flow is collected; each call to launch adds another pair
        // of collectors.
        fragment.viewModel?.languageDataFlow?.onEach {
            fragment.binding.languageTxt.text = it?.selectedLanguage?.name
        }?.launchIn(scope)
        fragment.viewModel?.events?.onEach { event ->
            when (event) {
                is HomeEvent.Empty -> {
                    ViewUtils.hide(fragment.binding.progressBar)
                    EventBus.post(Event(AppEvent.LANGUAGE_CHANGED))
                }
            }
        }?.launchIn(scope)
    }
}
