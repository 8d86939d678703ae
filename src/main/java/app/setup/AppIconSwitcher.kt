/*
 * Keeps the launcher entry point in line with the remote "enable_dynamic_app_icon" flag. As a task
 * completion listener, step 0 first fetches and activates remote config and then reconciles, while
 * any other step reconciles at once against the config values already active. Reconciling reloads
 * the last applied mode from preferences into the shared DynamicColorConfig.mode and compares it
 * with the flag. On a mismatch it disables one splash activity component, enables the other, then
 * persists the new mode and sends an analytics event.
 */
package app.setup

import android.content.ComponentName
import android.content.pm.PackageManager
import app.analytics2.DynamicColorConfig
import app.analytics2.DynamicColorConfig.DynamicColorMode
import app.preferences.AppPrefs
import analytics4.AnalyticsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.elsator.android.ElsatorApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Step 0 fetches and activates remote config; any other step switches the launcher
 * icon alias to match the "enable_dynamic_app_icon" flag.
 */
class AppIconSwitcher(
    private val remoteConfig: FirebaseRemoteConfig,
    private val app: ElsatorApplication,
    private val step: Int,
) : OnCompleteListener<Any?> {
    /**
     * The completed task's result is never examined; only the step decides whether config is
     * refreshed first.
     */
    override fun onComplete(task: Task<Any?>) {
        when (step) {
            0 -> {
                // Remote Config (including dynamic icon toggle)
                remoteConfig.fetchAndActivate().addOnCompleteListener {
                    // This runs whether the fetch succeeded or failed, so on failure the icon
                    // follows whatever values were last activated.
                    updateIconBasedOnConfig()
                }
            }
            else -> updateIconBasedOnConfig()
        }
    }

    private fun updateIconBasedOnConfig() {
        val isDynamicEnabled = remoteConfig.getBoolean("enable_dynamic_app_icon")

        // Restore DynamicColorMode from internal storage
        val storedModeName = AppPrefs.getStringValue("current_app_icon_type", null)
        // Any stored value other than "DYNAMIC" maps to DEFAULT, including null when nothing was
        // ever persisted; on a first run with the flag off, nothing changes.
        val persistedMode =
            when (storedModeName) {
                "DYNAMIC" -> DynamicColorMode.DYNAMIC
                "DEFAULT" -> DynamicColorMode.DEFAULT
                else -> DynamicColorMode.DEFAULT
            }
        // The shared mode is overwritten from storage before the comparison, so the check reflects
        // the last applied component state rather than any in-memory value.
        DynamicColorConfig.mode = persistedMode

        // Determine desired mode from remote config
        val desiredMode =
            if (isDynamicEnabled) {
                DynamicColorMode.DYNAMIC
            } else {
                DynamicColorMode.DEFAULT
            }

        // Check if we need to update the icon
        if (DynamicColorConfig.mode != desiredMode) {
            try {
                val pm = app.packageManager
                when (desiredMode) {
                    DynamicColorMode.DYNAMIC -> {
                        // The old component is disabled before the new one is enabled, so between
                        // these two calls neither splash activity is enabled.
                        pm.setComponentEnabledSetting(
                            ComponentName(app, "com.elsator.android.views.SplashActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                        pm.setComponentEnabledSetting(
                            ComponentName(app, "com.elsator.android.views.SplashActivityDynamic"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                        // Mode and preference are updated only after both setting calls return; if
                        // either throws, the old name stays stored and the next run tries again.
                        DynamicColorConfig.mode = DynamicColorMode.DYNAMIC
                        // The enum name is stored, which is exactly the string the parsing above
                        // accepts.
                        AppPrefs.putStringValue(
                            "current_app_icon_type",
                            desiredMode.name,
                        )
                        AnalyticsLogger.createEvent("app_icon_changed").apply {
                            putParam("icon_type", "dynamic")
                            putParam("is_dynamic", true)
                            send()
                        }
                    }
                    // Mirror of the dynamic branch, with the two components swapped.
                    DynamicColorMode.DEFAULT -> {
                        pm.setComponentEnabledSetting(
                            ComponentName(app, "com.elsator.android.views.SplashActivityDynamic"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                        pm.setComponentEnabledSetting(
                            ComponentName(app, "com.elsator.android.views.SplashActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                        DynamicColorConfig.mode = DynamicColorMode.DEFAULT
                        AppPrefs.putStringValue(
                            "current_app_icon_type",
                            desiredMode.name,
                        )
                        AnalyticsLogger.createEvent("app_icon_changed").apply {
                            putParam("icon_type", "default")
                            putParam("is_dynamic", false)
                            send()
                        }
                    }
                }
            } catch (e: Exception) {
                // On failure, DynamicColorConfig.mode keeps the persisted value set earlier and an
                // error event records the mode that was attempted.
                e.printStackTrace()
                AnalyticsLogger.createEvent("app_icon_change_error").apply {
                    putParam("error", e.message ?: "Unknown error")
                    putParam("target_icon", desiredMode.name)
                    send()
                }
            }
        }
    }
}
