package ui.navigationbar

import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.logging.log
import app.prefs.AppHolder
import app.tracking3.NavBarIconStyle
import app.tracking3.NavigationBarStyle
import com.zomato.commons.network.TagRegistry

/**
 * Sets the bar colour, then the icon style. Any exception that escapes both lookups is logged
 * here, so a failure never reaches the caller.
 */
fun Window.applyNavigationBarStyle(
    navigationBarConfig: NavigationBarStyle,
) {
    try {
        val windowContext = context
        val colorRes = navigationBarConfig.colorRes
        // Stays 0 if every lookup fails, so the bar is then set fully transparent.
        var color = 0
        try {
            if (windowContext != null) {
                color = ContextCompat.getColor(windowContext, colorRes)
            } else {
                // no window context, resolve through the application context
                AppHolder.appInstance?.let { appContext ->
                    try {
                        color = appContext.resources.getColor(colorRes)
                    } catch (e: Throwable) {
                        TagRegistry.logger?.logException(e)
                    }
                }
            }
        } catch (ex: Exception) {
            // window context lookup failed, resolve through the application context
            AppHolder.appInstance?.let { appContext ->
                try {
                    color = appContext.resources.getColor(colorRes)
                } catch (e: Throwable) {
                    TagRegistry.logger?.logException(e)
                }
            }
        }
        // Runs even when colour resolution failed, using whatever color holds by then.
        navigationBarColor = color
        applyIconStyle(this, navigationBarConfig.navigationBarIcon)
    } catch (ex: Exception) {
        ex.log()
    }
}

/**
 * Only the light-navigation-bar bit changes; every other systemUiVisibility flag is kept as it
 * was.
 */
fun applyIconStyle(window: Window, style: NavBarIconStyle) {
    when (style) {
        NavBarIconStyle.DARK -> {
            try {
                // dark navigation bar icons
                val decorView = window.decorView
                // OR sets just this bit, so the system draws dark icons.
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } catch (ex: Exception) {
                ex.log()
            }
        }
        NavBarIconStyle.LIGHT -> {
            try {
                // light navigation bar icons
                val decorView = window.decorView
                // AND with the inverted flag clears only this bit.
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } catch (ex: Exception) {
                ex.log()
            }
        }
    }
}
