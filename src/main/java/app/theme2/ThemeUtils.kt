/*
 * Switches the app to the light theme: when the current mode isn't LIGHT, it records LIGHT, saves
 * it under "app_appearance", and can set AppCompat night mode off.
 */
package app.theme2

import androidx.appcompat.app.AppCompatDelegate
import app.prefs.PrefsStore
import app.snippet2.AnimationDefaults
import app.theme4.ThemeMode

object ThemeUtils {

    fun applyLightTheme(applyDayNightMode: Boolean? = true) {

        if(AnimationDefaults.defaultOptions != ThemeMode.LIGHT) {
            AnimationDefaults.defaultOptions = ThemeMode.LIGHT

            PrefsStore.putString2(
                "app_appearance",
                ThemeMode.LIGHT.name
            )
            // Null or false skips the night-mode change, so only the stored values update.
            if (applyDayNightMode == true) {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }
        }
    }
}
