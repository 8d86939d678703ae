package app.settings

import androidx.compose.runtime.internal.StabilityInferred
import app.container.BaseViewModel

@StabilityInferred(parameters = 0)
class SettingsEvents(val listener: SettingsViewModel) : BaseViewModel() {

    /**
     * Implemented by both the fragment and SettingsViewModel, which forwards to it.
     */
    interface EventListener {
        fun onError(errorCode: Int, error: String)
        fun onLanguageChanged()
    }
}
