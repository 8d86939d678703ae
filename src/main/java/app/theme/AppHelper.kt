/*
 * Holds app-wide helpers for theme colors, resource lookups and analytics, backed by two nullable
 * globals that must be set before most calls give real results. The chat theme color is resolved
 * through a chain of configured and session-held ColorData values, and falls back to a fixed red
 * resource or a default theme ColorData. Resource lookups without a context read from appContext,
 * and logging goes through Analytics only while analyticsTracker is set.
 */
package app.theme

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import app.alert.data.ColorData
import app.analytics3.Analytics
import analytics5.ChatSdkState
import app.chat.ui2.ChatConfig
import app.chat.ui2.ThemeUtils
import app.zalvozo.ChatAnalytics
import app.zalvozo.ChatSdkInit
import app.resources.AppGlobals
import app.snippet2.resolveColorOrNull
import com.elsator.android.R

object AppHelper {
    /**
     * While this is null, theme lookups skip the chat SDK and return defaults, and the logging and
     * tracking calls do nothing.
     */
    @JvmField
    var analyticsTracker: ChatAnalytics? = null

    /**
     * While this is null, the context-free resource lookups return 0 or an empty string instead of
     * throwing.
     */
    @JvmField
    var appContext: Application? = null

    /**
     * Resolves the chat SDK theme against the given context; a missing tracker, a null context or
     * a ColorData that does not resolve all fall back to the sushi_red_500 resource.
     */
    fun getThemeColor(context: Context?): Int {
        if (analyticsTracker != null) {
            if (context != null) {
                val sdkTheme = chatSdkThemeOrNull
                val color: Int? = resolveColor(context, sdkTheme)
                if (color != null) {
                    return color
                }
            }
        }
        return AppGlobals.getColor(R.color.sushi_red_500)
    }

    /**
     * Unlike getThemeColor, this never touches resources; when nothing is configured, it returns
     * the default ColorData built from "theme" and "500".
     */
    val chatSdkTheme: ColorData
        get() {
            if (analyticsTracker != null) {
                val fallback = chatSdkThemeOrNull
                return fallback ?: ColorData("theme", "500")
            }
            return ColorData("theme", "500")
        }

    // Configured accent, then the night/day theme, then the default theme once a chat session exists
    private val chatSdkThemeOrNull: ColorData?
        get() = ChatConfig.sdkOptions?.accentColor
            ?: (if (ChatSdkState.chatCore != null && ThemeUtils.isNightMode()) ChatSdkState.userStore else ChatSdkState.sessionStore)
            ?: if (ChatSdkInit.chatSession != null) ColorData("theme", "500") else null

    fun getColor(context: Context, colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    fun resolveColor(context: Context, colorData: ColorData?): Int? {
        return context.resolveColorOrNull(colorData)
    }

    // The receiver form most callers use.
    @JvmName("resolveColorOf")
    fun Context.resolveColor(colorData: ColorData?): Int? = resolveColorOrNull(colorData)

    fun getDimension(resId: Int): Float {
        if (appContext == null) {
            return 0f
        }
        return appContext!!.resources.getDimension(resId)
    }

    @JvmStatic
    fun getDimensionPixelOffset(resId: Int): Int {
        if (appContext == null) {
            return 0
        }
        return appContext!!.resources.getDimensionPixelOffset(resId)
    }

    fun getDimensionPixelSize(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)

    /** Receiver form (`R.dimen.x.getDimensionPixelSize(context)`) of the one above. */
    @JvmName("getDimensionPixelSizeOf")
    fun Int.getDimensionPixelSize(context: Context): Int = context.resources.getDimensionPixelSize(this)

    fun getDimensionPixelSize(resId: Int): Int {
        if (appContext == null) {
            return 0
        }
        return appContext!!.resources.getDimensionPixelSize(resId)
    }

    fun getString(resId: Int): String {
        if (appContext == null) {
            return ""
        }
        return appContext!!.resources.getString(resId)
    }

    /**
     * Returns Unit when the exception was passed to Analytics and null when no tracker is set, so
     * callers can tell the two apart; trackEvent follows the same rule.
     */
    fun logException(e: Throwable, logCrashlytics: Boolean = true): Unit? {
        return if (analyticsTracker != null) {
            Analytics.logException(e, logCrashlytics)
            Unit
        } else null
    }

    fun trackEvent(ename: String, map: HashMap<String?, Any?>? = null): Unit? {
        return if (analyticsTracker != null) {
            Analytics.logEvent(
                ename, map
            )
            Unit
        } else null
    }

    /**
     * Unlike trackEvent, this logs through the tracker itself into the one_support_events table.
     */
    fun trackSupportEvent(ename: String, map: HashMap<String, Any?>?) {
        val tracker = analyticsTracker
        if (tracker != null) {
            tracker.logJumboEventWithTableName(
                ename, "one_support_events", map
            )
        }
    }
}
