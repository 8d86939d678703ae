/*
 * Builds the activity's context from the current default language before it is attached. On
 * creation it sets the animation theme mode, adds an extra style while a chat session exists and
 * sets the status bar for night or day mode. It then publishes itself through a weak reference in
 * AppContextHolder. attachBaseContext runs before onCreate, so the language-based context is
 * already in place when onCreate runs.
 */
package app.chat.ui2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.alert.data.StatusBarConfig
import app.alert.data.StatusBarConfigurator
import app.analytics3.Analytics
import app.zalvozo.ChatSdkInit
import app.snippet2.AnimationDefaults
import app.theme4.ThemeMode
import com.elsator.android.R
import java.lang.ref.WeakReference
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), StatusBarConfigurator {

    /**
     * Computed once, on first access, from the runtime class, so each subclass reports its own
     * simple name.
     */
    val tag: String by lazy {
        this::class.java.simpleName
    }

    public final override fun attachBaseContext(newBase: Context?) {
        // A null base goes straight to the superclass with no locale handling.
        if (newBase == null) {
            super.attachBaseContext(null)
            return
        }

        // Re-apply the current default language to the base context
        val languageCode = Locale.getDefault().language
        val locale = Locale(languageCode)
        // Resets the process-wide default to a locale built from the language alone, so any
        // country part is dropped; for example en_US becomes en.
        Locale.setDefault(locale)
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(locale)
        val localeUpdatedContext = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(localeUpdatedContext)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnimationDefaults.defaultOptions = if(ThemeUtils.isNightMode()){
            ThemeMode.DARK
        } else {
            ThemeMode.LIGHT
        }
        if(ChatSdkInit.chatSession != null) {
            try {
                val themeType = if(ChatSdkInit.chatSession != null) {
                    ThemeMode.DEFAULT
                } else {
                    null
                }
                val style = when (themeType) {
                    ThemeMode.DEFAULT -> R.style.GreenThemeType1
                    else -> null
                }
                // Passing true to applyStyle lets this style override attributes already set on
                // the theme.
                style?.let { theme?.applyStyle(it, true) }
            } catch (e: Throwable) {
                Analytics.logException(e, shouldPost = true)
            }
        }
        // The status bar is left untouched when the activity is already finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            if(ThemeUtils.isNightMode()){
                applyStatusBarConfig(StatusBarConfig.DARK, this)
            } else {
                applyStatusBarConfig(StatusBarConfig.LIGHT, this)
            }
        }
        // Held weakly, so the shared holder does not keep this activity alive.
        AppContextHolder.contextRef = WeakReference(this)
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
