/*
 * Sets the fragment's language from a code, logs it, shows the progress bar and asks the view
 * model to apply the change.
 */
package app.settings

import analytics4.AnalyticsLogger
import android.view.View
import app.model4.Language

class LanguageSwitcher internal constructor(val fragment: SettingsFragment) {
    fun changeLanguage(code: String) {
        // A visible progress bar marks a change in flight, so calls are ignored until it is hidden
        // again.
        if (fragment.binding.progressBar.visibility == View.GONE) {
            // Only "hi" selects Hindi; any other code, such as "en", selects English.
            if (code == "hi") {
                fragment.language = Language.HINDI
            } else {
                fragment.language = Language.ENGLISH
            }
            val event = AnalyticsLogger.createEvent("settings_language_changed")
            event.putParam("new_language", fragment.language!!.title)
            event.send()
            fragment.binding.progressBar.visibility = View.VISIBLE
            fragment.viewModel?.changeAppLang(fragment.language!!.code)
        }
    }
}
