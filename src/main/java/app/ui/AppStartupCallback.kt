package app.ui

import androidx.core.splashscreen.SplashScreen

/**
 * The old splash's keep-on-screen condition: the system splash stays until the splash screen's own
 * window replaces it, as SplashActivity keeps it.
 */
class AppStartupCallback : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = true
}
