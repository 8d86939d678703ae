/*
 * Connects `SettingsFragment` to `SettingsEvents`. It sends language changes to the events object
 * and passes each listener callback back to the fragment.
 */
package app.settings

import androidx.compose.runtime.internal.StabilityInferred
import app.container.BaseFragment
import app.container.PingViewModel

@StabilityInferred(parameters = 0)
class SettingsViewModel(fragment: BaseFragment) : PingViewModel(),
    SettingsEvents.EventListener {

    /**
     * Throws `ClassCastException` when the given fragment does not implement `EventListener`.
     */
    private val listener: SettingsEvents.EventListener = fragment as SettingsEvents.EventListener
    private val events = SettingsEvents(this)

    fun changeAppLang(code: String) {
        events.changeAppLang(code)
    }

    override fun onError(errorCode: Int, error: String) {
        listener.onError(errorCode, error)
    }

    override fun onLanguageChanged() {
        listener.onLanguageChanged()
    }
}
