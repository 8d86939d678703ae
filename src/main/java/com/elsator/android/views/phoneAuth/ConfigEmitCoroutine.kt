/*
 * Saves a loaded Config to AppPrefs before emitting ConfigLoadedState on the view model's events
 * flow, so collectors reacting to the event already find the config stored.
 */
package com.elsator.android.views.phoneAuth

import app.preferences.AppPrefs
import com.elsator.android.data.model.Config

class ConfigEmitCoroutine(private val viewModel: LanguageSelectViewModel) {
    suspend operator fun invoke(config: Config): Unit {
        AppPrefs.setConfig(config)
        val events = viewModel._events
        val event = FinishContentLambda.ConfigLoadedState(config)
        events.emit(event)
    }
}
