/*
 * Keeps an activity's light or dark appearance in step with the system night mode and with theme
 * events posted on EventBus. onCreate subscribes themeChangeListener under ClassNameKey and may
 * switch AppCompat to follow the system when the stored "is_follow_system" flag is set. On Android
 * Q and later it then reads the application's night-mode bits to update the stored system theme
 * and, when following the system, the appearance. The listener recreates the activity on a
 * matching event, and onDestroy unsubscribes it. onStart and the listener paint the navigation bar
 * SLATE for a dark appearance and WHITE otherwise.
 */
package app.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import app.alert.data.StatusBarConfig
import app.alert.data.StatusBarConfigurator
import app.cache.manager.CacheManager
import app.events.EventBus
import app.prefs.PrefsStore
import app.registry.ComponentRegistry
import app.resources.AppGlobals
import app.snippet2.AnimationDefaults
import app.theme2.ThemeUtils
import app.theme4.ThemeMode
import app.tracking3.ClassNameKey
import app.tracking3.NavigationBarStyle
import ui.navigationbar.NavigationBarHelper

abstract class ThemedActivity : AppCompatActivity(), StatusBarConfigurator {

    private val lifecycleObservers: CacheManager = CacheManager()
    /**
     * Handles two event kinds. A SetForcedDefaultOptions whose appearance is non-null and equal to
     * AnimationDefaults.defaultOptions repaints the navigation bar and recreates. For example,
     * appearance DARK while defaultOptions is DARK gives SLATE and then a recreate. Any other
     * SetForcedDefaultOptions is ignored.
     */
    private val themeChangeListener: Observer<Any?> = Observer { configChange ->
        if (
            configChange is SetForcedDefaultOptions &&
            configChange.appearance != null &&
            AnimationDefaults.defaultOptions.equals(configChange.appearance)
        ) {
            val mode = if (AnimationDefaults.defaultOptions == ThemeMode.DARK) {
                NavigationBarStyle.SLATE
            } else {
                NavigationBarStyle.WHITE
            }
            NavigationBarHelper.applyNavigationBarConfig(window, mode)
            recreate()
        } else if (configChange is RecreateScreen && configChange.className == localClassName) {
            recreate()
        }
    }

    /**
     * Simple name of the concrete subclass, computed on first use and reused by every later
     * getScreenName call.
     */
    private val screenName: Lazy<String> = lazy {
        this::class.java.simpleName
    }

    fun getScreenName(): String {
        return screenName.value
    }

    /**
     * Final, so subclasses can't skip it. A throwable from reading ComponentRegistry.cache is
     * logged rather than thrown, so the configuration change still reaches super.
     */
    final override fun onConfigurationChanged(configuration: Configuration) {
        try {
            ComponentRegistry.cache
        } catch (throwable: Throwable) {
            AppGlobals.logError(throwable)
        }

        super.onConfigurationChanged(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Done before super.onCreate reads the bundle. The class loader lets app Parcelables in
        // the saved state be unmarshalled, and removing the saved fragment key leaves the fragment
        // manager nothing to restore from it.
        savedInstanceState?.apply {
            classLoader = this@ThemedActivity.classLoader
            remove("android:support:fragments")
        }

        EventBus.subscribe(ClassNameKey, themeChangeListener)

        // A missing preferences store counts as false. The night mode is set before super.onCreate
        // so the delegate already uses it there.
        val shouldFollowSystem = PrefsStore.preferences?.getBoolean("is_follow_system", false)
                ?: false
        if (shouldFollowSystem) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        super.onCreate(savedInstanceState)

        // Any throwable in this theme sync is logged, and onCreate still goes on to the status bar
        // setup.
        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // Masks the application's configuration, not the activity's. For example,
                    // uiMode 0x21 and 0x30 gives 0x20, which is UI_MODE_NIGHT_YES. Below Android Q
                    // none of this runs.
                    when (applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            val lightTheme = ThemeMode.LIGHT
                            // The system theme is written to AnimationDefaults and to
                            // "system_theme" only when it changes.
                            if (AnimationDefaults.defaultStrategy != lightTheme) {
                                AnimationDefaults.defaultStrategy = lightTheme
                                PrefsStore.putString2("system_theme", lightTheme.name)
                            }
                            ComponentRegistry.cache

                            val shouldFollowSystem = PrefsStore.preferences?.getBoolean("is_follow_system", false)
                                    ?: false
                            // When following the system, light mode goes through ThemeUtils, while
                            // the dark branch sets the stored appearance itself.
                            if (shouldFollowSystem) {
                                ThemeUtils.applyLightTheme(false)
                            }
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            val darkTheme = ThemeMode.DARK
                            if (AnimationDefaults.defaultStrategy != darkTheme) {
                                AnimationDefaults.defaultStrategy = darkTheme
                                PrefsStore.putString2("system_theme", darkTheme.name)
                            }
                            ComponentRegistry.cache

                            val shouldFollowSystem = PrefsStore.preferences?.getBoolean("is_follow_system", false)
                                    ?: false
                            if (shouldFollowSystem) {
                                // The stored appearance is switched without forcing the night mode
                                val forceNightMode: Boolean? = false
                                // Writes the DARK appearance to AnimationDefaults and
                                // "app_appearance" only if it differs.
                                if (AnimationDefaults.defaultOptions != darkTheme) {
                                    AnimationDefaults.defaultOptions = darkTheme
                                    PrefsStore.putString2("app_appearance", "DARK")
                                    if (forceNightMode == true) {
                                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                                    }
                                }
                            }
                        }
                        else -> {
                            // Reached for UI_MODE_NIGHT_UNDEFINED. The light theme is applied
                            // whatever the flag is, and the flag value is logged as an error.
                            ThemeUtils.applyLightTheme()
                            ComponentRegistry.cache
                            val shouldFollowSystem = PrefsStore.preferences?.getBoolean("is_follow_system", false)
                                    ?: false
                            AppGlobals.logError(Throwable("Found no ui night mode in base activity with follow system : $shouldFollowSystem"))
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            AppGlobals.logError(throwable)
        }

        try {
            ComponentRegistry.cache
        } catch (throwable: Throwable) {
            AppGlobals.logError(throwable)
        }

        ComponentRegistry.cache
        // Runs last, after the theme values above are updated, with the interface's default status
        // bar config.
        configureDefaultStatusBar(activity = this)
    }

    override fun onDestroy() {
        // Undoes the subscription made in onCreate before super.onDestroy.
        lifecycleObservers.clearCaches()
        EventBus.unsubscribe(ClassNameKey, themeChangeListener)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        var navigationBarStyle = NavigationBarStyle.WHITE
        // Matches the name "DARK" in any letter case; any other appearance keeps WHITE.
        if ("DARK".equals(AnimationDefaults.defaultOptions.name, ignoreCase = true)) {
            navigationBarStyle = NavigationBarStyle.SLATE
        }
        NavigationBarHelper.applyNavigationBarConfig(window, navigationBarStyle)
    }

    final override fun recreate() {
        // Both listener paths go through this override, so every theme recreate first flags the
        // current intent with "recreated_for_theme_switch".
        intent.putExtra("recreated_for_theme_switch", true)
        super.recreate()
    }

    /**
     * These status bar overrides only delegate to the StatusBarConfigurator defaults, and final
     * keeps subclasses from changing them.
     */
    final override fun applyStatusBarConfig(statusBarConfig: StatusBarConfig, activity: Activity?) {
        super.applyStatusBarConfig(statusBarConfig, activity)
    }

    final override fun configureDefaultStatusBar(statusBarConfig: StatusBarConfig, activity: Activity?) {
        super.configureDefaultStatusBar(statusBarConfig, activity)
    }

    final override fun setLightStatusBarIcons(activity: Activity) {
        super.setLightStatusBarIcons(activity)
    }

    final override fun setDarkStatusBarIcons(activity: Activity) {
        super.setDarkStatusBarIcons(activity)
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
