package ui.navigationbar

import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.tracking3.NavBarIconStyle
import app.tracking3.NavigationBarStyle

/**
 * Colours the system navigation bar and picks icons that contrast with it.
 */
object NavigationBarHelper {

    /** Nothing happens without a window. */
    fun applyNavigationBarConfig(window: Window?, style: NavigationBarStyle) {
        if (window == null) return
        window.navigationBarColor = ContextCompat.getColor(window.context, style.colorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
            style.navigationBarIcon == NavBarIconStyle.DARK
    }

    fun applyStyle(window: Window, style: NavigationBarStyle) = applyNavigationBarConfig(window, style)
}
