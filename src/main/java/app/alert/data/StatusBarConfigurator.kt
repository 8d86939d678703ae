/*
 * Supplies default methods for styling an activity's status bar. `applyStatusBarConfig` sets the
 * icon style through the two flag helpers, then sets the bar colour. `configureDefaultStatusBar`
 * picks the dark-theme config or a caller-supplied one before applying it. Every entry point
 * returns early for a missing or finishing activity.
 */
package app.alert.data

import android.app.Activity
import android.view.View
import app.resources.AppGlobals
import app.snippet2.AnimationDefaults
import app.theme3.ThemeUtils

interface StatusBarConfigurator {

    fun setLightStatusBarIcons(activity: Activity) {
        // Touching a finishing or destroyed activity's window is skipped.
        if (activity.isFinishing || activity.isDestroyed) return
        val decorView = activity.window.decorView
        // The flag is OR-ed in so other system UI flags on the decor view stay unchanged.
        decorView.systemUiVisibility = decorView.systemUiVisibility or 0x2000 // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun setDarkStatusBarIcons(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        val decorView = activity.window.decorView
        // Clearing only the light-status-bar bit with AND NOT leaves the other flags as they were.
        decorView.systemUiVisibility = (decorView.systemUiVisibility
                and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
    }

    /**
     * Apply a StatusBarConfig entirely to the given activity.
     */
    fun applyStatusBarConfig(statusBarConfig: StatusBarConfig, activity: Activity?) {
        // A null activity makes this a no-op.
        if (activity == null) return

        // Any `Throwable` from styling or colouring is logged and swallowed, so a failure never
        // reaches the caller. If styling throws, the colour is left unchanged.
        try {
            // Set status bar style (dark or light icons)
            when (statusBarConfig.style) {
                StatusBarConfig.StatusBarStyle.DARK -> {
                    setDarkStatusBarIcons(activity)
                }
                StatusBarConfig.StatusBarStyle.LIGHT -> {
                    setLightStatusBarIcons(activity)
                }
            }

            // Set status bar color
            val statusBarColor = ThemeUtils.getColorSafe(activity, statusBarConfig.color)
            // Runs after the icon style is set, so both apply in one call.
            activity.window.statusBarColor = statusBarColor
        } catch (e: Throwable) {
            AppGlobals.logError(e)
        }
    }

    fun configureDefaultStatusBar(
        defaultStatusBarConfig: StatusBarConfig = StatusBarConfig.DEFAULT,
        activity: Activity? = null
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // The dark-theme config replaces the caller's default whenever the default options name
        // matches "DARK", ignoring case.
        if ("DARK".equals(AnimationDefaults.defaultOptions.name, ignoreCase = true)) {
            applyStatusBarConfig(StatusBarConfig.DARK_THEME, activity)
        } else {
            applyStatusBarConfig(defaultStatusBarConfig, activity)
        }
    }
}
